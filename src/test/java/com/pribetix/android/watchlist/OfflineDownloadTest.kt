/*
 * Runs the app's offline download path against the backend BackendStandIn.start() serves. Requests
 * go to KmkDownloadManager, the test builds OfflineDownloadService from the intent the app
 * started, and it then waits on a notification, the manager's state, or a WatchActivityAutoPiP
 * opened with Offline data. startApp resets the manager's factory and the library's per-service
 * helpers by reflection, marks the network validated and reruns Application.onCreate, so each test
 * gets a freshly set-up manager; VodDownloadTest calls it too. One test checks only the state
 * conversion, with no app setup.
 */
package com.pribetix.android.watchlist

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import backend.BackendServer
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadProgress
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.internal.KmkDownloadManagerFactory
import com.jalsafen.videoplayer2.download.internal.getKmkState
import com.jalsafen.vidioplayer.api.playbackState
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.main.MainActivity
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.android.watch.newplayer.WatchFragment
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
import java.time.Duration

/** A video downloaded for offline watching: the app's download service fetches it from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    /**
     * Started with each test instance; its address builds the media URIs the downloads fetch.
     */
    private val api = BackendStandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        /**
         * The app as a new process on a device with a validated network: the download manager is set up
         * once a process, so the one an earlier Application of this JVM set up is dropped (its cache folder freed).
         */
        fun startApp() {
            val app = RuntimeEnvironment.getApplication()
            // Reads the companion's private factory field. If one was set up, its cache is
            // released before the field is nulled, so the next setup can open the cache folder
            // again.
            val factory = KmkDownloadManager.Companion::class.java.getDeclaredField("factory").apply { isAccessible = true }
            (factory.get(KmkDownloadManager.Companion) as KmkDownloadManagerFactory?)?.cache?.release()
            factory.set(KmkDownloadManager.Companion, null)
            (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            val network = app.getSystemService(ConnectivityManager::class.java)!!
            // Replaces the active network's capabilities with a set holding
            // NET_CAPABILITY_VALIDATED.
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
            // Runs onCreate again on the same Application; with the factory field null, the
            // manager is set up anew instead of reusing the old one.
            app.onCreate()
        }
    }

    /**
     * Feeds a Download 3,000,000,000 downloaded bytes, above Int.MAX_VALUE (2,147,483,647), with a
     * 5,000,000,000 content length. getKmkState must keep the bytes as that Long, take 60 from
     * percentDownloaded, and map STATE_DOWNLOADING to DOWNLOADING.
     */
    @Test
    fun aDownloadPastTwoGigabytesTellsItsBytesWhole() {
        val progress = DownloadProgress().apply { bytesDownloaded = 3_000_000_000L; percentDownloaded = 60f }
        val download = Download(DownloadRequest.Builder("v43", Uri.parse("${api.address}/media/v43.wav")).build(),
            Download.STATE_DOWNLOADING, 0, 0, 5_000_000_000L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress)
        assertEquals(KmkDownloadManager.State(60, 3_000_000_000L, KmkDownloadManager.Status.DOWNLOADING), download.getKmkState())
    }

    /**
     * Downloads v42 at quality 0, then checks the completion notification, the manager's final
     * state, and where tapping the notification leads.
     */
    @Test
    fun downloadedVideoIsKeptAndItsNotificationOpensTheOfflineWatchlist() {
        startApp()
        var handedOver = false
        KmkDownloadManager.instance.download(
            KmkDownloadManager.Request("v42", Uri.parse("${api.address}/media/v42.wav"), 0, "Episode 42", ""),
        ).subscribe { handedOver = true }
        // handedOver flips once the manager accepts the request; only then is the service intent
        // there for nextStartedService to take.
        Creator.waitFor { handedOver }

        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)!!)
        // The one notification whose big text says the episode is ready; singleOrNull gives null
        // while it is missing and also if two such notifications are posted.
        fun ready() = notifications.allNotifications
            .singleOrNull { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() == "Episode 42 is ready to watch offline" }
        Creator.waitFor { ready() != null }
        // the stand-in's file: a second of silence, 16,044 bytes
        assertEquals(KmkDownloadManager.State(100, 16044, KmkDownloadManager.Status.COMPLETED),
            KmkDownloadManager.instance.get("v42")!!.currentState())
        val done = ready()!!
        // savedIntent is the intent the notification's PendingIntent wraps; it must open
        // MainActivity with watchlist_section_opener 2, where 0 is what an absent extra reads as.
        val opens = shadowOf(done.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertEquals(2, opens.getIntExtra("watchlist_section_opener", 0))
        service.destroy()
    }

    /** A video known only to the download manager, fetched from a server that is gone since, plays in the offline watch page. */
    @Test
    fun theOfflineWatchPagePlaysTheDownloadUnderItsTitle() {
        startApp()
        // Port 0 picks a free port; the server only has to live until the download completes.
        val gone = BackendServer(0).start()
        var handedOver = false
        KmkDownloadManager.instance.download(
            KmkDownloadManager.Request("4242", Uri.parse("http://127.0.0.1:${gone.port()}/media/v4242.wav"), 0, "Episode 4242", ""),
        ).subscribe { handedOver = true }
        Creator.waitFor { handedOver }
        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Creator.waitFor { KmkDownloadManager.instance.get("4242")?.currentState()?.status == KmkDownloadManager.Status.COMPLETED }
        // Stopped once the download has completed, so playback can only come from the stored copy.
        gone.stop()

        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Offline(4242, "offline"))).setup()
        try {
            fun fragment() = page.get().supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment?
            // the player's clock is Robolectric's: it runs on while the test waits
            Creator.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); fragment()?.player?.playbackState == Player.STATE_ENDED }
            // The title comes from the name given in the download request, since no server knows
            // this video any more.
            assertEquals("Episode 4242", page.get().findViewById<TextView>(R.id.text_watch_title)!!.text.toString())
            // 1000 ms is the end of the one-second clip, so the whole download played.
            assertEquals(1000L, fragment()!!.player.currentPositionInMilliSecond)
        } finally {
            // Tears down the page before the service, then idles the main looper so posted
            // teardown work runs within this test.
            page.pause().stop().destroy()
            service.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A DASH video downloaded in its lowest quality (the stand-in's 360p) opens offline offering that quality alone. */
    @Test
    fun anOfflineDashVideoOffersOnlyTheQualityDownloaded() {
        // Asks for height 360 of the DASH manifest; the offline page's player must then expose
        // video tracks of exactly [360], with no other quality.
        startApp()
        var handedOver = false
        KmkDownloadManager.instance.download(
            KmkDownloadManager.Request("4343", Uri.parse("${api.address}/media/v4343/clip.mpd"), 360, "Episode 4343", ""),
        ).subscribe { handedOver = true }
        Creator.waitFor { handedOver }
        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Creator.waitFor { KmkDownloadManager.instance.get("4343")?.currentState()?.status == KmkDownloadManager.Status.COMPLETED }

        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Offline(4343, "offline"))).setup()
        try {
            fun player() = (page.get().supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment?)?.player as Player?
            fun heights() = player()?.currentTracks?.groups?.filter { it.type == C.TRACK_TYPE_VIDEO }
                ?.flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
            // currentTracks is empty until the player has read the stored media, so this waits for
            // at least one video height before comparing.
            Creator.waitFor { heights()?.isNotEmpty() == true }
            assertEquals(listOf(360), heights())
        } finally {
            page.pause().stop().destroy()
            service.destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
