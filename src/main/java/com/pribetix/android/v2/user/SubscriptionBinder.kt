package com.pribetix.android.v2.user

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/** Keeps a subscription with others, so that clearing them ends it. */
object SubscriptionBinder {
    @JvmStatic
    fun bind(composite: CompositeSubscription, subscription: Subscription) = composite.bind(subscription)
}
