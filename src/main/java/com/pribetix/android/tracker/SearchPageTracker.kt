package com.pribetix.android.tracker

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** Records that the older search page showed its results, with the screen it was opened from. */
class SearchPageTracker(private val context: Context) {
    var referrer: String = ""

    fun trackSearchPage() = SendTrackerUseCase(context).send(TrackerEvent("search_page", mapOf("referrer" to referrer)))
}
