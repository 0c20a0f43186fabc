package tracking

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** Records that a page was viewed and where from, in the app's analytics event store. */
class PageTracker(private val context: Context) {
    fun trackScreen(screenName: String, referrer: String) =
        SendTrackerUseCase(context).send(TrackerEvent("screen_view", mapOf("screen" to screenName, "referrer" to referrer)))
}
