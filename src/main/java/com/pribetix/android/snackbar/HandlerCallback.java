package com.pribetix.android.snackbar;

import android.os.Handler;
import android.os.Message;

/** Runs the manager's show and dismiss on the main thread: showView, or dismiss with the event. */
final class HandlerCallback implements Handler.Callback {
    static final int MSG_SHOW = 0;
    static final int MSG_DISMISS = 1;

    @Override public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_SHOW:
                ((CustomSnackbar) message.obj).showView();
                return true;
            case MSG_DISMISS:
                ((CustomSnackbar) message.obj).dismiss(message.arg1);
                return true;
            default:
                return false;
        }
    }
}
