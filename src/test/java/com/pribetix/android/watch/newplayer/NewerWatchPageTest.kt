/*
 * Drives WatchActivityAutoPiP under Robolectric from intents that BaseWatchActivity builds, using
 * Creator.waitFor until the page reaches each expected state. Vod data leads to a VodWatchFragment
 * and LiveStream data to a LiveStreamWatchFragment, both held under the tag WATCH.FRAGMENT.TAG.
 * The tests read back titles, player URLs, stored watch positions and the media session handed to
 * the system. They also cover the live-page sections, the error paths and VoucherToWatchActivity.
 * Every page built through open is recorded in opened, so closePages destroys it after the test.
 * Videos are created and published through the shared creator before a page opens on them.
 */
package com.pribetix.android.watch.newplayer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.session.MediaSession
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import dialog.DrmNotSupportDialog
import livestream.LiveStreamWatchFragment
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import vod.VodWatchFragment

/** The newer watch page, opened from its WatchData, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewerWatchPageTest {
    /**
     * One per test instance: its api.address is the base of every expected media URL, and its
     * calls create and publish the videos.
     */
    private val creator = Creator()
    private val app = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<WatchActivityAutoPiP>>()

    /**
     * The controller is recorded before setup() runs create, start and resume, so a page that
     * fails during setup is still closed afterwards.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(WatchActivityAutoPiP::class.java, intent).also { opened += it }.setup().get()

    /** Each page's player is released with its page, so none plays on into the next test. */
    @After
    fun closePages() {
        // Pause, stop and destroy follow the lifecycle order; idling the looper afterwards runs
        // whatever those callbacks posted.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(data: BaseWatchActivity.WatchData) = open(BaseWatchActivity.createIntent(app, data))

    private fun WatchActivityAutoPiP.title() = findViewById<TextView>(R.id.text_watch_title)?.text?.toString()

    /**
     * Throws if no fragment has the tag or if the fragment there is not a WatchFragment.
     */
    private fun WatchActivityAutoPiP.page() = supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment

    /** A video of the creator, uploaded and transcoded so it can be watched; its id and its media key. */
    private fun publishedVideo(title: String, channel: Int? = null): Pair<Int, String> {
        // Without a channel, createVideo makes the video. With a channel, the video is posted to
        // /api/videos as a form with the title, fixed tags and channel_id, and its id is read from
        // video_id in the JSON reply.
        val id = if (channel == null) creator.createVideo(title) else JSONObject(creator.call(Request.Builder().url("${creator.api.address}/api/videos")
            .post(FormBody.Builder().add("title", title).add("tag_list", "cat,dog").add("channel_id", "$channel").build()))).getInt("video_id")
        // publish returns the media key, which the vod test expects at the end of the player's URL
        // after /media/.
        return id to creator.publish(id)
    }

    @Test
    fun aVideoOpensInTheVodPageWithItsTitleAndPlays() {
        val (id, key) = publishedVideo("Sunday match recap")
        val screen = open(BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))
        Creator.waitFor { screen.title() == "Sunday match recap" }
        assertTrue(screen.page() is VodWatchFragment)
        assertEquals("${creator.api.address}/media/$key", screen.page().player.getVideo()!!.url)
        // Once the title is shown, the progress container must already be gone.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_container)!!.visibility)
    }

    @Test
    fun theSameVideoOpenedAgainKeepsThePagesSavedState() {
        val (id, _) = publishedVideo("Opened twice")
        val data = BaseWatchActivity.WatchData.Vod(id.toLong(), "home")
        val screen = open(data)
        Creator.waitFor { screen.title() == "Opened twice" }
        val first = screen.page()
        // The provider makes the first fragment's saved state carry kept=yes.
        first.savedStateRegistry.registerSavedStateProvider("kept") { Bundle().apply { putString("kept", "yes") } }

        // newIntent with the same data must give a new fragment instance, whose registry restores
        // the bundle the old fragment saved.
        opened.last().newIntent(BaseWatchActivity.createIntent(app, data))
        Creator.waitFor { screen.page() !== first && screen.title() == "Opened twice" }
        assertEquals("yes", screen.page().savedStateRegistry.consumeRestoredStateForKey("kept")?.getString("kept"))
    }

    @Test
    fun theVideoThePageStopsPlayingIsKeptInTheWatchHistoryWithItsPosition() {
        val (id, _) = publishedVideo("Left halfway")
        val screen = open(BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))
        Creator.waitFor { screen.page().player.getVideo() != null }
        val player = screen.page().player
        // Taking the controller out of opened keeps closePages from destroying it a second time.
        // Destroy is held back so the stored row can be read between stop and destroy.
        val page = opened.removeAt(0).pause().stop()
        val position = player.currentPositionInMilliSecond
        // The position the player reports after stop must equal the stored lastPosition; a null
        // result means no row was kept, and the assert fails.
        val kept = com.pribetix.database.internal.DatabaseHelper(app).readableDatabase
            .rawQuery("SELECT lastPosition FROM WatchHistory WHERE videoId = ?", arrayOf("$id")).use { if (it.moveToFirst()) it.getLong(0) else null }
        page.destroy()
        assertEquals(position, kept)
    }

    /** The system's media controls ask the page's media session service for the session: they get the page's player's, until the page closes. */
    @Test
    fun theMediaSessionServiceHandsTheSystemThePagesPlayerUntilThePageCloses() {
        val (id, _) = publishedVideo("Sunday match recap")
        // Built outside open, so that this test can close the page itself and see the session go
        // away.
        val page = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))).setup()
        Creator.waitFor { page.get().title() == "Sunday match recap" }
        val service = Robolectric.buildService(WatchPageMediaSession::class.java).create()
        // The controller info presents the caller as the system UI package asking for the session.
        val controls = MediaSession.ControllerInfo.createTestOnlyControllerInfo("com.android.systemui", 0, 0, 0, 0, false, Bundle.EMPTY)
        // assertSame requires the session to wrap the very player object of the page's fragment.
        assertSame(page.get().page().player, service.get().onGetSession(controls)!!.player)
        page.pause().stop().destroy()
        // After the page is destroyed, the service has no session to hand out and returns null.
        assertNull(service.get().onGetSession(controls))
        service.destroy()
    }

    private fun WatchActivityAutoPiP.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun aVideoOffersTheVideoToWatchNextAndItsChannelAndTheCardPlaysItOnThePage() {
        // Only the first video goes into channel 3. The second video is expected as the one to
        // watch next, and the channel's playlist title appears beside it.
        val (id, _) = publishedVideo("Sunday match recap", channel = 3)
        publishedVideo("Penalty shootout")
        val screen = open(BaseWatchActivity.WatchData.Vod(id.toLong(), "home"))
        Creator.waitFor { screen.text(R.id.tv_title) == "Penalty shootout" && screen.text(R.id.tv_title_playlist) == "Match Highlights" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.next_video)!!.visibility)
        assertEquals(android.graphics.Color.WHITE, screen.findViewById<TextView>(R.id.tv_title_playlist)!!.currentTextColor) // on the dark header

        // Tapping the next-video card replaces the title on the same page rather than opening
        // another one.
        screen.findViewById<View>(R.id.next_video)!!.findViewById<View>(R.id.container)!!.performClick()
        Creator.waitFor { screen.title() == "Penalty shootout" }
    }

    /** The nodes of a Compose view inside [view]. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun composeNodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> {
        // The view's first child is the Compose root; measuring and laying it out first makes the
        // semantics tree current.
        val root = (view as android.view.ViewGroup).getChildAt(0) as androidx.compose.ui.platform.ViewRootForTest
        root.measureAndLayoutForTest()
        // Pre-order flattening: each node comes before its children, which yields the whole
        // unmerged tree.
        fun nodes(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        return nodes(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The texts a Compose view inside [view] shows. */
    private fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The colour a Compose view inside [view] draws [text] in. */
    private fun composeTextColor(view: View, text: String): androidx.compose.ui.graphics.Color {
        // single throws unless exactly one node has a text equal to the given text.
        val node = composeNodes(view).single { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the node's current layout, whose
        // input style holds the colour the text is drawn in.
        node.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    @Test
    fun aLiveStreamShowsItsHeaderItsCapsulesAndItsChat() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(1, "home", false))
        // childCount > 0 waits for the capsules to be added as views, not only for the header to
        // load.
        Creator.waitFor { screen.text(R.id.header_title) == "Morning News Live" && screen.findViewById<android.view.ViewGroup>(R.id.live_capsules)!!.childCount > 0 }
        assertEquals("Newsroom", screen.text(R.id.header_primary_info))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.live_indicator)!!.visibility)
        assertEquals("Cheer for Your Team", (screen.findViewById<android.view.ViewGroup>(R.id.live_capsules)!!.getChildAt(0) as TextView).text.toString())
        // The other-live-streams section gets its own wait instead of being checked together with
        // the header.
        Creator.waitFor { screen.text(R.id.section_row) == "Backstage with Ana" }
        assertEquals("Other live streams", screen.text(R.id.section_title))
        Creator.waitFor { "No messages yet" in composeTexts(screen.findViewById(R.id.chat_list)!!) }
        assertEquals(androidx.compose.ui.graphics.Color.White, composeTextColor(screen.findViewById(R.id.chat_list)!!, "No messages yet")) // on the dark chat
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.chat_box)!!.visibility)
    }

    @Test
    fun aLiveStreamNotYetStartedCountsDownToItsStartInsteadOfPlaying() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(4, "home", false))
        Creator.waitFor { screen.text(R.id.header_title) == "Cup Final Preview" }
        // With the stream not yet started, the countdown shows whole days and the player holds no
        // video.
        assertEquals("3 days", screen.text(R.id.tvCountDown))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.live_not_started_view)!!.visibility)
        assertEquals(null, screen.page().player.getVideo())
    }

    @Test
    fun aLiveStreamOpensInTheLivePageAndPlaysItsStream() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(1, "home", false))
        Creator.waitFor { screen.title() == "Morning News Live" }
        assertTrue(screen.page() is LiveStreamWatchFragment)
        // The live stream plays the media at /media/live-1.wav on the creator's address.
        assertEquals("${creator.api.address}/media/live-1.wav", screen.page().player.getVideo()!!.url)
    }

    @Test
    fun drmContentOnADeviceWithoutDrmShowsTheNoticeAndItsButtonClosesThePage() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(3, "home", false))
        Creator.waitFor { ShadowDialog.getLatestDialog() is DrmNotSupportDialog }
        // While the notice is showing, the page has added no fragment at all; its positive button
        // must then lead the page to finish.
        assertTrue(screen.supportFragmentManager.fragments.isEmpty())
        (ShadowDialog.getLatestDialog() as DrmNotSupportDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Creator.waitFor { screen.isFinishing }
    }

    @Test
    fun aPageOpenedWithoutDataSaysSoAndCloses() {
        // The intent carries no WatchData, so the page finishes during setup and shows the generic
        // error toast.
        val screen = open(Intent(app, WatchActivityAutoPiP::class.java))
        assertTrue(screen.isFinishing)
        assertEquals(app.getString(R.string.generic_error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "land")
    fun backInLandscapeTurnsThePageToPortraitInsteadOfClosingIt() {
        val screen = open(BaseWatchActivity.WatchData.LiveStream(2, "home", false))
        Creator.waitFor { screen.title() == "Backstage with Ana" }
        // Back goes through the dispatcher; in landscape it must only request portrait and leave
        // the page open.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aRedeemedGamesVoucherOpensTheLiveStreamAndClosesItself() {
        val intent = Intent(app, VoucherToWatchActivity::class.java)
            .putExtra("livestream_id", 1L).putExtra("voucher_code", "FINAL").putExtra("is_games", true)
        val screen = Robolectric.buildActivity(VoucherToWatchActivity::class.java, intent).setup().get()
        Creator.waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(WatchActivityAutoPiP::class.java.name, opened.component!!.className)
        assertEquals(1L, opened.getParcelableExtra<BaseWatchActivity.WatchData>(".extra.watch.DATA")!!.id)
        assertTrue(opened.getBooleanExtra(".extra.watch.AUTO_OPEN_GAMES_CAPSULE", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRefusedVoucherAsksForItToBeTypedInAndOpensNoPage() {
        val intent = Intent(app, VoucherToWatchActivity::class.java).putExtra("livestream_id", 1L).putExtra("voucher_code", "NOSUCHCODE")
        val screen = Robolectric.buildActivity(VoucherToWatchActivity::class.java, intent).setup().get()
        Creator.waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.input_voucher_manually), ShadowToast.getTextOfLatestToast())
        // For a refused code, only the toast appears, and no activity is started.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}
