package com.pribetix.android.watchlist

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import com.google.android.exoplayer2.offline.DownloadService
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.internal.KmkDownloadManagerFactory
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.main.MainActivity
import com.pribetix.android.watchlist.download.service.OfflineDownloadService
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A video downloaded for offline watching: the app's download service fetches it from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private val api = BackendStandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        /**
         * The app as a new process on a device with a validated network: the download manager is set up
         * once a process, so the one an earlier Application of this JVM set up is dropped (its cache folder freed).
         */
        fun startApp() {
            val app = RuntimeEnvironment.getApplication()
            val factory = KmkDownloadManager.Companion::class.java.getDeclaredField("factory").apply { isAccessible = true }
            (factory.get(KmkDownloadManager.Companion) as KmkDownloadManagerFactory?)?.cache?.release()
            factory.set(KmkDownloadManager.Companion, null)
            (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            val network = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
            app.onCreate()
        }
    }

    @Test
    fun downloadedVideoIsKeptAndItsNotificationOpensTheOfflineWatchlist() {
        startApp()
        var handedOver = false
        KmkDownloadManager.instance.download(
            KmkDownloadManager.Request("v42", Uri.parse("${api.address}/media/v42.wav"), 0, "Episode 42", ""),
        ).subscribe { handedOver = true }
        Creator.waitFor { handedOver }

        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        fun ready() = notifications.allNotifications
            .singleOrNull { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() == "Episode 42 is ready to watch offline" }
        Creator.waitFor { ready() != null }
        // the stand-in's file: a second of silence, 16,044 bytes
        assertEquals(KmkDownloadManager.State(100, 16044, KmkDownloadManager.Status.COMPLETED),
            KmkDownloadManager.instance.get("v42")!!.currentState())
        val done = ready()!!
        val opens = shadowOf(done.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(2, opens.getIntExtra("watchlist_section_opener", 0))
        service.destroy()
    }
}
