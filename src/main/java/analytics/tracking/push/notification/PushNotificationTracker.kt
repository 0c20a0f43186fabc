package analytics.tracking.push.notification

import com.google.gson.Gson
import com.jalsafen.plentylib.PlentyTracker
import com.pribetix.domain.entity.PushNotification

/** Records what users do with push notifications as plenty analytics events (category "push_notification"). */
class PushNotificationTracker(private val plenty: PlentyTracker) {
    private val gson = Gson()

    /** Any action on a notification. */
    fun trackAction(push: PushNotification) = track("push_notification_action", push)

    fun trackDismissed(push: PushNotification) = track("push_notification_dismissed", push)

    fun trackOpened(push: PushNotification) = track("push_notification_opened", push)

    /** A push's link opened in the app (the old home screen), with its kind. */
    fun trackOpened(url: String?, title: String?, message: String?, type: String) = plenty.track(PlentyTracker.Event(
        "push_notification_opened", "push_notification", gson.toJson(mapOf("url" to url, "title" to title, "message" to message, "type" to type))))

    fun trackButtonClicked(push: PushNotification) = track("push_notification_button_clicked", push)

    private fun track(name: String, push: PushNotification) {
        plenty.track(PlentyTracker.Event(name, "push_notification", gson.toJson(push)))
    }
}
