package com.pribetix.android.v2.search

import android.content.Context
import com.google.android.gms.analytics.Tracker

/** Makes the screen's Google Analytics tracker when it is first used. */
class TrackerProvider(private val context: Context) : () -> Tracker {
    override fun invoke() = Tracker()
}
