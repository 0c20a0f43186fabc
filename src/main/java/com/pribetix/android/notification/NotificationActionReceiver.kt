/*
 * Turns a notification broadcast into a PushNotification and routes it by its intent action.
 * onReceive reads eleven string extras, and each one falls back to an empty string when missing.
 * It builds the entity and records it with the tracker whatever the action is. It then hands the
 * entity to a delete, button or open handler chosen by the action string; any other action is
 * tracked but not handled.
 */
package com.pribetix.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pribetix.android.VidioApplication
import com.pribetix.domain.entity.PushNotification
import analytics.tracking.push.notification.PushNotificationTracker

class NotificationActionReceiver : BroadcastReceiver() {

    /**
     * Looked up from the application component on every read, so the tracking call and each
     * handler construction fetch it anew.
     */
    private val pushNotificationTracker: PushNotificationTracker
        get() = VidioApplication.getInstance().getComponent().pushNotificationTracker()

    /**
     * Handle push notification action like delete, open, etc
     */
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with no extras or no action is ignored outright, before any tracking
        // happens.
        val extras = intent.extras ?: return
        val action = intent.action ?: return

        if (!extras.isEmpty) {
            val id = extras.getString("id", "")
            val url = extras.getString("url", "")
            val title = extras.getString("title", "")
            val message = extras.getString("message", "")
            val largeIconUrl = extras.getString("large_icon_url", "")
            val imageUrl = extras.getString("image_url", "")
            val campaignId = extras.getString("campaign_id", "")
            val segmentName = extras.getString("segment_name", "")
            val origin = extras.getString("origin", "")
            val category = extras.getString("category", "")
            val categoryName = extras.getString("category_name", "")
            val pushNotification = PushNotification(
                id = id,
                url = url,
                title = title,
                message = message,
                imageUrl = imageUrl,
                largeIconUrl = largeIconUrl,
                origin = origin,
                campaignId = campaignId,
                segmentName = segmentName,
                category = category,
                categoryName = categoryName
            )
            pushNotificationTracker.trackAction(pushNotification)

            // An action other than these three yields null, so the safe call below does nothing.
            val actionHandler = when (action) {
                "NOTIFICATION_DELETE" -> DeleteActionHandler(pushNotificationTracker)
                "NOTIFICATION_BUTTON_ACTION" -> ButtonActionHandler(pushNotificationTracker)
                "NOTIFICATION_OPEN" -> OpenActionHandler(pushNotificationTracker)
                else -> null
            }

            actionHandler?.handle(context, pushNotification)
        }
    }
}
