/*
 * Base Android foreground service that runs ExoPlayer downloads through the manager held by
 * KmkDownloadManager, so KmkDownloadManager.initialize must have run before the service starts. On
 * create it builds the notification helper, registers a listener on the download manager and
 * creates the notification channel on Android O and above; on destroy it removes the listener.
 * While downloads run, the foreground notification shows progress from the helper. When a download
 * completes or fails, the progress notification is cancelled and a notification for that download
 * is posted. Subclasses supply the completed notification.
 */
package com.jalsafen.videoplayer2.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.jalsafen.videoplayer2.download.internal.NotificationHelperHolder

abstract class KmkDownloadService : DownloadService(NOTIFICATION_ID) {

    protected lateinit var notificationHelper: NotificationHelperHolder

    /**
     * Forwards each manager change to onDownloadChanged; the final exception is ignored.
     */
    private val downloadListener: DownloadManager.Listener = object : DownloadManager.Listener {
        override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) =
            this@KmkDownloadService.onDownloadChanged(download)
    }

    @Suppress("ComplexMethod")
    fun onDownloadChanged(download: Download) {
        // Only the completed and failed states produce a notification; every other state returns
        // early and leaves the progress notification untouched.
        val notification = when (download.state) {
            Download.STATE_COMPLETED -> {
                val builtNotification =
                    buildCompletedNotification(download.request.data.toOfflineData().title)

                builtNotification
            }
            Download.STATE_FAILED -> {
                notificationHelper.failedNotification()
            }
            else -> return
        }

        // Cancels the foreground progress notification under NOTIFICATION_ID, then posts the
        // result under an id taken from the request.
        removeDownloadingNotification()
        postNewStateNotification(download, notification)
    }

    abstract fun buildCompletedNotification(title: String): Notification

    override fun getDownloadManager(): DownloadManager = KmkDownloadManager.getExoDownloadManager()

    override fun getScheduler(): Scheduler? {
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PlatformScheduler(this, 123)
        } else null
    }

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        return notificationHelper.progressNotification(downloads)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned after super.onCreate; onDownloadChanged and getForegroundNotification read this
        // lateinit field and would throw if either ran before it is set.
        notificationHelper = NotificationHelperHolder(this, CHANNEL_ID)
        // ExoPlayer 2.19's DownloadService no longer calls onDownloadChanged; the manager does.
        downloadManager.addListener(downloadListener)
        applyNotificationChannelForAndroidOAndAbove()
    }

    override fun onDestroy() {
        downloadManager.removeListener(downloadListener)
        super.onDestroy()
    }

    private fun applyNotificationChannelForAndroidOAndAbove() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID, NOTIFICATION_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).also {
                it.description = NOTIFICATION_DESCRIPTION
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    private fun postNewStateNotification(download: Download, notification: Notification) {
        // The id is the request's hashCode, so each request gets its own notification, and a later
        // state change for an equal request replaces that notification.
        NotificationUtil.setNotification(
            this,
            download.request.hashCode(),
            notification
        )
    }

    private fun removeDownloadingNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private val notificationManager: NotificationManager
        get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        private const val CHANNEL_ID = "KmkDownloadManager"
        private const val NOTIFICATION_DESCRIPTION = "Vidio Download Manager notification"
        private const val NOTIFICATION_NAME = "Download Manager"
        private const val NOTIFICATION_ID = 212
    }
}
