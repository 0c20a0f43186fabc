package tracking

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** The screen-view report of one screen ([screenName]) with the screen the user came from. */
class GaTracker(private val context: Context, private val screenName: String) {
    fun trackScreen(referrer: String, properties: Map<String, Any>) =
        SendTrackerUseCase(context).send(TrackerEvent("ga_screen", properties + mapOf("screen" to screenName, "referrer" to referrer)))
}
