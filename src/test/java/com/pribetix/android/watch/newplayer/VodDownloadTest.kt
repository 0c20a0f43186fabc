/*
 * Drives the VOD watch page's download button against the backend, with a Creator that uploads and
 * publishes the videos. Each test resets the download manager and network through
 * OfflineDownloadTest.startApp and activates a voucher so the account is a subscriber. It then
 * builds OfflineDownloadService by hand from the intent the app started, since Robolectric does
 * not run started services itself. Success is checked twice: the button's complete view shows, and
 * an offline watch page for the same id offers only the 720p track. Every controller goes into
 * opened so the @After step destroys it.
 */
package com.pribetix.android.watch.newplayer

import android.app.AlertDialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.media3.common.C
import androidx.media3.common.Player
import backend.BackendServer
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.watchlist.download.menu.DownloadMenuActivity
import com.pribetix.android.watchlist.OfflineDownloadTest
import com.pribetix.android.watchlist.download.service.OfflineDownloadService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The VOD watch page's download button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VodDownloadTest {
    /**
     * One Creator per test instance: the voucher call and publishedVideo both go through it.
     */
    private val creator = Creator()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every activity controller a test builds, in build order; closePages tears each one down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Each page's player is released with its page, so none plays on into the next test. */
    @After
    fun closePages() {
        opened.forEach { it.pause().stop().destroy() }
        // Idles the main looper after teardown so work posted by destroy runs before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A video of the creator, uploaded as [file] (a .mpd is a DASH stream of three qualities) and transcoded so it can be watched. */
    private fun publishedVideo(title: String, file: String = "clip.wav"): Int {
        // Returns the id createVideo gave, once publish has sent the file under it.
        val id = creator.createVideo(title)
        creator.publish(id, file)
        return id
    }

    /** The video qualities the offline watch page offers for download [id], once its player has read them. */
    private fun offeredOffline(id: Int): List<Int> {
        // Opens the page with Offline data, so it plays what the download manager stored rather
        // than the server's stream; the controller is added to opened so its player is released
        // after the test.
        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Offline(id.toLong(), "offline"))).also { opened += it }.setup().get()
        // Heights of every video track the player exposes, flattened across groups; null while the
        // fragment or its player is missing. A download kept at 720p yields [720].
        fun heights() = ((page.supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment?)?.player as Player?)
            ?.currentTracks?.groups?.filter { it.type == C.TRACK_TYPE_VIDEO }?.flatMap { group -> (0 until group.length).map { group.getTrackFormat(it).height } }
        // currentTracks stays empty until the player has read the media, so this waits for at
        // least one video height.
        Creator.waitFor { heights()?.isNotEmpty() == true }
        return heights()!!
    }

    /**
     * Picks the second of 360p, 720p and 1080p, so the download and the offline page must both be
     * 720. It then removes the download through DownloadMenuActivity's cancel button and waits
     * until the manager no longer knows the id.
     */
    @Test
    fun aSubscriberDownloadsTheVideoInThePickedQualityAndTheDownloadMenuRemovesIt() {
        // Resets the download manager and marks the network validated before anything is
        // downloaded.
        OfflineDownloadTest.startApp()
        creator.call(Request.Builder().url(creator.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"HEMAT"}""".toRequestBody("application/json".toMediaType())))
        val id = publishedVideo("Sunday match recap", "clip.mpd")
        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))).also { opened += it }.setup().get()
        // True only when that child of the page's download view exists and is visible; false while
        // either view is missing.
        fun shown(view: Int) = page.findViewById<View>(R.id.vod_download)?.findViewById<View>(view)?.visibility == View.VISIBLE
        // bound: the button alone
        Creator.waitFor { shown(R.id.download_button) && !shown(R.id.download_progress) }

        page.findViewById<View>(R.id.vod_download)!!.findViewById<View>(R.id.download_button)!!.performClick()
        val qualities = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("360p", "720p", "1080p"), (0 until qualities.listView.adapter.count).map { qualities.listView.adapter.getItem(it) })
        shadowOf(qualities.listView).performItemClick(1)
        // The item click makes the app start the download service; waiting for that intent comes
        // first, or nextStartedService would be null.
        Creator.waitFor { shadowOf(app).peekNextStartedService() != null }
        // Uses startId 1; the later removal command goes to this same instance with startId 2.
        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Creator.waitFor { shown(R.id.download_complete) }
        assertEquals(listOf(720), offeredOffline(id))

        // the video's download menu (the page's cancel opens it while the download runs) removes it
        val menu = Robolectric.buildActivity(DownloadMenuActivity::class.java, DownloadMenuActivity.createIntent(app, id.toLong())).also { opened += it }.setup()
        menu.get().findViewById<Button>(R.id.download_menu_cancel)!!.performClick()
        // Runs the intent that the cancel press started on the service that already holds the
        // download, so the removal reaches it.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        Creator.waitFor { KmkDownloadManager.instance.get("$id") == null }
        service.destroy()
    }

    @Test
    fun theButtonOfADownloadThatFailedDownloadsItAgainInItsQuality() {
        OfflineDownloadTest.startApp()
        creator.call(Request.Builder().url(creator.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"HEMAT"}""".toRequestBody("application/json".toMediaType())))
        val id = publishedVideo("Lost connection")
        // the video's DASH stream in 720p, on a server that stops once the download is prepared: the download fails
        val server = BackendServer(0).start()
        val port = server.port()
        var handedOver = false
        // Queued directly with the manager at height 720; handedOver turns true once the request
        // is accepted, and only then is the service built.
        KmkDownloadManager.instance.download(KmkDownloadManager.Request("$id", Uri.parse("http://127.0.0.1:$port/media/v$id/clip.mpd"), 720, "Lost connection", ""))
            .subscribe { handedOver = true }
        Creator.waitFor { handedOver }
        server.stop()
        val service = Robolectric.buildService(OfflineDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The server is stopped before the service runs, so the download cannot fetch its media
        // and its state must reach FAILED.
        Creator.waitFor { KmkDownloadManager.instance.get("$id")?.currentState()?.status == KmkDownloadManager.Status.FAILED }

        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))).also { opened += it }.setup().get()
        fun shown(view: Int) = page.findViewById<View>(R.id.vod_download)?.findViewById<View>(view)?.visibility == View.VISIBLE
        // bound: the button alone, as a failed download shows it
        Creator.waitFor { shown(R.id.download_button) && !shown(R.id.download_progress) }
        // Reopens a server on the same port, so the URI stored with the failed download resolves
        // again.
        val back = BackendServer(port).start()
        try {
            // The test picks no quality: a single tap on the bound button must restart the
            // download and hand the app a new service intent.
            page.findViewById<View>(R.id.vod_download)!!.findViewById<View>(R.id.download_button)!!.performClick()
            Creator.waitFor { shadowOf(app).peekNextStartedService() != null }
            // Runs on the service instance left from the failed attempt, with startId 2.
            service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
            Creator.waitFor { shown(R.id.download_complete) }
            assertEquals(listOf(720), offeredOffline(id))
        } finally {
            back.stop()
            service.destroy()
        }
    }
}
