/*
 * One shared instance returns a new, empty CompositeSubscription on each call. The owner can then
 * unsubscribe everything it gathered at once.
 */
package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function0;
import rx.subscriptions.CompositeSubscription;

/** The song picker's subscriptions, ended with it. */
final class SubscriptionFactory implements Function0<CompositeSubscription> {
    static final SubscriptionFactory INSTANCE = new SubscriptionFactory();

    @Override
    public CompositeSubscription invoke() {
        return new CompositeSubscription();
    }
}
