/*
 * Injects dependencies into PlayEngageContinueWatchingBroadcastReceiver the first time a broadcast
 * arrives, using the component reached from the receiving context.
 */
package com.pribetix.android.playengage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import di.PlayEngageContinueWatchingBroadcastReceiver_GeneratedInjector;

public abstract class Hilt_PlayEngageContinueWatchingBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;

    private final Object componentManagerLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (componentManagerLock) {
                if (!injected) {
                    ((PlayEngageContinueWatchingBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectPlayEngageContinueWatchingBroadcastReceiver((PlayEngageContinueWatchingBroadcastReceiver) this);
                    // The flag is set only after injection returns, so if injection throws, the
                    // next broadcast tries again. Because the flag is volatile, later broadcasts
                    // skip the lock.
                    injected = true;
                }
            }
        }
    }
}
