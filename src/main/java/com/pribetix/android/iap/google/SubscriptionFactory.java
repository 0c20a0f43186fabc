/*
 * A stateless Function0 that returns a new, empty CompositeSubscription on each call; the single
 * shared INSTANCE is the factory.
 */
package com.pribetix.android.iap.google;

import kotlin.jvm.functions.Function0;
import rx.subscriptions.CompositeSubscription;

/** Makes the coin test screen's subscriptions while resumed. */
final class SubscriptionFactory implements Function0<CompositeSubscription> {
    static final SubscriptionFactory INSTANCE = new SubscriptionFactory();

    @Override
    public CompositeSubscription invoke() {
        // A fresh container is needed each time, because an unsubscribed CompositeSubscription
        // unsubscribes anything added to it later.
        return new CompositeSubscription();
    }
}
