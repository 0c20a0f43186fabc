/*
 * Shows incoming Firebase pushes that carry a notification payload as system notifications;
 * tapping one opens HomeActivity with the url, title and body as extras. A number taken from the
 * url is both the PendingIntent request code and the notification id, so pushes with the same
 * number replace each other. On Android O and later the "push" channel is registered just before
 * posting.
 */
package com.pribetix.android.v3.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pribetix.android.R
import com.pribetix.android.ui.view.HomeActivity
import compat.NotificationChannelFactory

class PushReceiver : FirebaseMessagingService() {


    // Numeric id following a slash in the url, used as notification id; 0 when absent or not parsable
    private fun extractIdFromUrl(url: String?): Int {

        var result = 0
        try {
            url?.let {
                // The greedy leading .* backtracks to the last slash followed by digits, so
                // "a/12/b/345" gives 345 and "x/news/42" gives 42.
                val nameRegex = ".*/(\\d+).*".toRegex()
                // Digits too large for Int, such as "99999999999", throw NumberFormatException and
                // leave result at 0.
                result = nameRegex.find(url)?.groupValues?.getOrNull(1)?.toInt() ?: 0
            }
        } catch (e: NumberFormatException) { }
        return result
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Data-only messages have no notification payload, so they show nothing.
        message.notification?.let {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("url", message.data["url"])
            intent.putExtra("title", it.title)
            intent.putExtra("message", it.body)

            // FLAG_UPDATE_CURRENT lets a later push with the same request code overwrite the
            // extras of the pending intent.
            val pendingIntent = PendingIntent.getActivity(this, extractIdFromUrl(message.data["url"]), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val smallIcon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                R.drawable.ic_notification
            } else {
                R.drawable.ic_notification_red
            }
            val notificationBuilder = NotificationCompat.Builder(this, "push")
                    .setSmallIcon(smallIcon)
                    .setContentTitle(it.title)
                    .setContentText(it.body)
                    .setColor(resources.getColor(R.color.tomato))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

            val nm = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            // The "push" channel must exist on O and later, or the notification built for it is
            // not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(NotificationChannelFactory.create("push", getString(R.string.notification)))
            }
            // Pushes with no number in the url all get id 0, so each replaces the one before.
            nm.notify(extractIdFromUrl(message.data["url"]), notificationBuilder.build())
        }
    }
}
