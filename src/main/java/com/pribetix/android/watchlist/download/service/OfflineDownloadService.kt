/*
 * Builds the notification shown when an offline download finishes, so tapping it opens the main
 * screen on the watchlist's offline tab. It overrides only the player library's
 * completed-notification hook, wraps a launch intent in a PendingIntent and passes it with a
 * formatted message to the inherited notificationHelper.
 */
package com.pribetix.android.watchlist.download.service

import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import com.jalsafen.videoplayer2.download.KmkDownloadService as VidioDownloadService
import com.pribetix.android.R
import com.pribetix.android.v4.main.MainActivity

class OfflineDownloadService : VidioDownloadService() {

    override fun buildCompletedNotification(title: String): Notification {
        val intent = MainActivity.createIntent(
            this,
            "notification",
            MainActivity.Companion.Tab.Watchlist.Offline,
            false,
        )
            .apply {
                putExtra(
                    "watchlist_section_opener",
                    // The value came from a mangled call on the section number 2 (nothing
                    // in the tree reads it back); the number itself is passed
                    2,
                )
            }
        // With one fixed request code, every completed notification reuses the same PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its extras instead of creating another.
        val contentIntent = PendingIntent.getActivity(
            this,
            COMPLETED_NOTIFICATION_SOURCE_REQUEST_CODE,
            intent,
            when {
                // FLAG_IMMUTABLE exists only from API 23, so older versions get
                // FLAG_UPDATE_CURRENT alone.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else -> PendingIntent.FLAG_UPDATE_CURRENT
            },
        )

        // The download title fills the placeholder in the download_complete_message resource.
        return notificationHelper.completedNotification(
            getString(R.string.download_complete_message, title),
            contentIntent,
        )
    }

    companion object {

        private const val COMPLETED_NOTIFICATION_SOURCE_REQUEST_CODE = 919
    }
}
