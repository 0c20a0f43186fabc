package com.pribetix.android.snackbar;

/** The snackbar as the manager sees it: show and dismiss are posted to CustomSnackbar.handler. */
final class ManagerCallbackImpl implements SnackbarManager.Callback {
    private final CustomSnackbar snackbar;

    ManagerCallbackImpl(CustomSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override public void show() {
        CustomSnackbar.handler.sendMessage(
                CustomSnackbar.handler.obtainMessage(HandlerCallback.MSG_SHOW, snackbar));
    }

    @Override public void dismiss(int event) {
        CustomSnackbar.handler.sendMessage(
                CustomSnackbar.handler.obtainMessage(HandlerCallback.MSG_DISMISS, event, 0, snackbar));
    }
}
