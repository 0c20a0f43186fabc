/*
 * Cancels a held subscription when accepted, stopping whatever it delivers. The subscription must
 * not be null, since unsubscribe is called on it directly.
 */
package com.pribetix.android.v2.recorder;

import java.util.function.Consumer;

import rx.Subscription;

/** The recorder paused: ends the held subscription. */
final class PauseAction implements Consumer<Subscription> {
    private final RecorderActivity activity;

    PauseAction(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Subscription subscription) {
        subscription.unsubscribe();
    }
}
