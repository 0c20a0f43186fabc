package com.pribetix.android.v2.user

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/** Keeps the subscription given with these, so that clearing them ends it. */
fun CompositeSubscription.bind(subscription: Subscription) = add(subscription)
