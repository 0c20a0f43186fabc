package com.pribetix.android.notification

import android.content.Context
import android.content.Intent
import analytics.tracking.push.notification.PushNotificationTracker
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.domain.entity.PushNotification

/** What NotificationActionReceiver does for one kind of action on a push notification. */
abstract class NotificationActionHandler(protected val tracker: PushNotificationTracker) {
    abstract fun handle(context: Context, push: PushNotification)

    /** Opens the notification's link through the app's link handler, or the app when it has none. */
    protected fun open(context: Context, push: PushNotification) {
        val intent = if (push.url.isEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)
        else VidioUrlHandlerActivity.createIntent(context, push.url, "push_notification", true)
        intent?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}

/** The notification was swiped away. */
class DeleteActionHandler(tracker: PushNotificationTracker) : NotificationActionHandler(tracker) {
    override fun handle(context: Context, push: PushNotification) = tracker.trackDismissed(push)
}

/** The notification's button was tapped: its link opens. */
class ButtonActionHandler(tracker: PushNotificationTracker) : NotificationActionHandler(tracker) {
    override fun handle(context: Context, push: PushNotification) {
        tracker.trackButtonClicked(push)
        open(context, push)
    }
}

/** The notification was tapped: its link opens. */
class OpenActionHandler(tracker: PushNotificationTracker) : NotificationActionHandler(tracker) {
    override fun handle(context: Context, push: PushNotification) {
        tracker.trackOpened(push)
        open(context, push)
    }
}
