package tracking

import android.content.Context
import event.TrackerEvent
import screens.Screen
import usecase.SendTrackerUseCase

/** Records that a screen was viewed, in the app's analytics event store. */
class TrackScreenUseCase(private val context: Context) {
    operator fun invoke(screen: Screen) =
        SendTrackerUseCase(context).send(TrackerEvent("screen_view", mapOf("screen" to screen.screenName)))
}
