package com.pribetix.android.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The CONNECTIVITY_ACTION receiver that BaseActivity holds while resumed. The activity has no
 * connectivity hook to call, so a change is only received.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    ConnectivityReceiver(BaseActivity activity) {
    }

    @Override public void onReceive(Context context, Intent intent) {
    }
}
