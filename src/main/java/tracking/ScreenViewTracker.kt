package tracking

import android.app.Activity
import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** Records that a screen was viewed, in the app's analytics event store. */
class ScreenViewTracker(private val context: Context) {
    fun track(screenName: String, activity: Activity) =
        SendTrackerUseCase(context).send(TrackerEvent("screen_view", mapOf("screen" to screenName, "activity" to activity.javaClass.simpleName)))
}
