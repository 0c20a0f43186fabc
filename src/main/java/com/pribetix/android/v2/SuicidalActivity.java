/*
 * Makes each new instance signal older instances that share its action name. On creation it sends
 * that action as a local in-process broadcast, then registers a SuicidalBroadcastReceiver for the
 * same action. It unregisters that receiver when finishing.
 */
package com.pribetix.android.v2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pribetix.android.util.receiver.SuicidalBroadcastReceiver;

import java.lang.ref.WeakReference;

public abstract class SuicidalActivity extends BaseActivity {
    /**
     * Held weakly; LocalBroadcastManager keeps the strong reference while the receiver is
     * registered, and a cleared reference leaves nothing to unregister.
     */
    private WeakReference<BroadcastReceiver> receiverRef;

    @Override public void finish() {
        super.finish();
        BroadcastReceiver receiver = receiverRef.get();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * Instances returning the same action signal one another; onCreate reads the value twice.
     */
    public abstract String getActionName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastReceiver receiver = new SuicidalBroadcastReceiver(this);
        receiverRef = new WeakReference<>(receiver);
        // notify already running instances before listening for the same action
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(getActionName()));
        // LocalBroadcastManager picks its receivers when the broadcast is sent, so registering
        // afterwards keeps this instance from receiving its own signal.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter(getActionName()));
    }
}
