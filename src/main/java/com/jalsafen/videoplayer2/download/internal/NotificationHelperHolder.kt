/*
 * Builds the download service's notifications through one DownloadNotificationHelper bound to the
 * service and channel id, each with the same small icon.
 */
package com.jalsafen.videoplayer2.download.internal

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.pribetix.android.R

/** The download service's notifications, on its channel. */
class NotificationHelperHolder(private val service: Service, channelId: String) {
    private val helper = DownloadNotificationHelper(service, channelId)

    /**
     * No content intent or message is set, and 0 tells the helper that no requirements are unmet.
     */
    fun progressNotification(downloads: List<Download>): Notification =
        helper.buildProgressNotification(service, R.drawable.player_ic_vidio_notification, null, null, downloads, 0)

    // The app's download service (OfflineDownloadService) posts this when a download ends
    fun completedNotification(message: String, contentIntent: PendingIntent): Notification =
        helper.buildDownloadCompletedNotification(service, R.drawable.player_ic_vidio_notification, contentIntent, message)

    /**
     * The failure notice carries neither a content intent nor a message.
     */
    fun failedNotification(): Notification =
        helper.buildDownloadFailedNotification(service, R.drawable.player_ic_vidio_notification, null, null)
}
