package usecase

import android.content.Context
import com.google.gson.Gson
import com.jalsafen.plentycore.PlentyCore
import event.TrackerEvent

/**
 * Sends a tracker event: stores it, with its properties as JSON, in the app's analytics event
 * store, from which the analytics service uploads events. An immediate event is stored before
 * [send] returns.
 */
class SendTrackerUseCase(private val context: Context) {
    fun send(event: TrackerEvent) {
        val stored = PlentyCore.openPlentyCore(context).insertEvent(event.name, null, Gson().toJson(event.properties))
        if (event.immediate) stored.get()
    }
}
