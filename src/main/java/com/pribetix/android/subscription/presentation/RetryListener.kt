package com.pribetix.android.subscription.presentation

/** The error view's retry loads the packages again. */
class RetryListener(private val activity: MySubscriptionActivity) : () -> Unit {
    override fun invoke() = activity.presenter.loadSubscriptions()
}
