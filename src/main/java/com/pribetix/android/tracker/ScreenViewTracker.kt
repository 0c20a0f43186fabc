package com.pribetix.android.tracker

import android.app.Activity
import shared.util.log.Logger

/**
 * Records that a screen was viewed, with the screen's name and class. No analytics backend is
 * in the build yet, so the record goes to the device log.
 */
class ScreenViewTracker {
    fun track(screenName: String, activity: Activity) {
        Logger.log("ScreenViewTracker", "$screenName (${activity.javaClass.simpleName})")
    }
}
