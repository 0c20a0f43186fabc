/*
 * Wraps a context's broadcasts matching a filter as an RxJava 1 stream. Each subscription
 * registers its own receiver, every matching intent becomes an item, and unsubscribing unregisters
 * that receiver. The stream never completes by itself.
 */
package com.pribetix.android.v3.commons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/** The broadcasts matching a filter, received while subscribed. */
public final class BroadcastObservable {
    private BroadcastObservable() {
    }

    public static Observable<Intent> from(Context context, IntentFilter filter) {
        return Observable.create(subscriber -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    subscriber.onNext(intent);
                }
            };
            // Not exported, so broadcasts sent by other apps do not reach this receiver.
            androidx.core.content.ContextCompat.registerReceiver(context, receiver, filter,
                    androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }
}
