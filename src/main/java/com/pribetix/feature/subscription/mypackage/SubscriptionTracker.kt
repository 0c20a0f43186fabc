package com.pribetix.feature.subscription.mypackage

import android.content.Context
import tracking.GaTracker

/** Reports the views of the my-packages page with the screen the user came from. */
class SubscriptionTracker(private val context: Context) {
    fun trackPageView(referrer: String?) =
        GaTracker(context, "my_package").trackScreen(referrer ?: "undefined", emptyMap())
}
