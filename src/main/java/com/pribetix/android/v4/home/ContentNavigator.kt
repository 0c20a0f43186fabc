package com.pribetix.android.v4.home

import android.app.Activity
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.domain.entity.Content

/** Opens a content at its link through the app's link handler. */
class ContentNavigator(private val activity: Activity, private val referrer: String) {
    fun navigate(content: Content) {
        activity.startActivity(VidioUrlHandlerActivity.createIntent(activity, content.link, referrer, false))
    }
}
