package com.pribetix.chat.util

import android.app.Activity
import android.content.Intent
import com.pribetix.common.ui.putReferrer
import dagger.android.AndroidInjection

/** The screens' injection through dagger-android and the referrer they pass on. */
object ChatHelper {
    @JvmStatic
    fun inject(activity: Activity) = AndroidInjection.inject(activity)

    /**
     * The older payment page's set-up before it is created; it is injected through
     * its own injector after, so nothing is set up here.
     */
    @JvmStatic
    fun setup(activity: Activity) = Unit

    @JvmStatic
    fun addReferrer(intent: Intent, referrer: String): Intent = intent.putReferrer(referrer)
}
