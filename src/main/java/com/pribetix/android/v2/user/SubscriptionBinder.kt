package com.pribetix.android.v2.user

import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Keeps a subscription with others, so that clearing them ends it. Also names the
 * user a v2 profile page opens: by id in [USER_ID_EXTRA], or by a link whose path is `/@` and the
 * user name.
 */
object SubscriptionBinder {
    const val USER_ID_EXTRA = ".user_id"

    @JvmStatic
    fun userIdPattern() = Regex("^/@[^/]+$")

    @JvmStatic
    fun bind(composite: CompositeSubscription, subscription: Subscription) = composite.bind(subscription)
}
