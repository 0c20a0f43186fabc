package tracking

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** Reports the clicks on the watch page's info panel: a tag, or the uploader. */
class InfoTracker(private val context: Context) {
    fun trackTagClicked(tagId: String, tagName: String) =
        SendTrackerUseCase(context).send(TrackerEvent("tag_clicked", mapOf("tag_id" to tagId, "tag_name" to tagName)))

    fun trackUserClicked(userId: Long) =
        SendTrackerUseCase(context).send(TrackerEvent("user_clicked", mapOf("user_id" to userId)))
}
