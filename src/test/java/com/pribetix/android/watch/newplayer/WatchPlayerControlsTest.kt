package com.pribetix.android.watch.newplayer

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.pribetix.android.R
import com.jalsafen.vidioplayer.api.playbackState
import com.pribetix.android.creator.Creator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The newer watch page's player view: its controls seek the video, turn the page to full screen and offer its tracks. */
@RunWith(RobolectricTestRunner::class)
class WatchPlayerControlsTest {
    private val creator = Creator()
    private val app = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<WatchActivityAutoPiP>>()

    /** Each page's player is released with its page, so none plays on into the next test. */
    @After
    fun closePages() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A video of the creator, uploaded and transcoded so it can be watched: its id. A .mpd is a DASH stream with two subtitles. */
    private fun publishedVideo(title: String, file: String = "clip.wav"): Long {
        val id = creator.createVideo(title)
        creator.publish(id, file)
        return id.toLong()
    }

    /** The page's player, once the page has asked the server about the video and attached its fragment. */
    private fun WatchActivityAutoPiP.player(): com.jalsafen.vidioplayer.api.VidioPlayer {
        Creator.waitFor { supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") != null }
        return (supportFragmentManager.findFragmentByTag("WATCH.FRAGMENT.TAG") as WatchFragment).player
    }

    /**
     * The stand-in's clip is one second of sound, which plays through once the page opens: the
     * controls are seen over the video that played. Media3's settings menu offers speed and the audio
     * track, no video quality; the clip has one audio track, and speed is off on this page.
     */
    @Test
    fun aVideoThatPlayedShowsItsControlsWhichSeekItTurnThePageToFullScreenAndOfferItsAudioTrack() {
        val intent = BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(publishedVideo("Sunday match recap"), "home"))
        val screen = Robolectric.buildActivity(WatchActivityAutoPiP::class.java, intent).also { opened += it }.setup().get()
        val player = screen.player()
        // the player's clock is Robolectric's: it runs on while the test waits
        Creator.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.playbackState == Player.STATE_ENDED }
        val view = screen.findViewById<ViewGroup>(R.id.watch_player_container)!!.getChildAt(0) as PlayerView
        view.showController()
        assertTrue(view.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!.isShown)

        assertEquals(1000L, player.currentPositionInMilliSecond)
        view.findViewById<View>(androidx.media3.ui.R.id.exo_rew_with_amount)!!.performClick()
        assertEquals(0L, player.currentPositionInMilliSecond)

        val fullScreen = view.findViewById<View>(androidx.media3.ui.R.id.exo_fullscreen)!!
        fullScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        fullScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)

        view.findViewById<View>(androidx.media3.ui.R.id.exo_settings)!!.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        val offered = (0 until menu.childCount).map { menu.getChildAt(it) }.filter { it.layoutParams.height != 0 }
            .map { it.findViewById<TextView>(androidx.media3.ui.R.id.exo_main_text)!!.text.toString() }
        assertEquals(listOf("Audio"), offered)
    }

    @Test
    fun theSubtitleButtonOffersADashVideosSubtitlesAndTurnsOnThePickedOne() {
        val intent = BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.Vod(publishedVideo("Subtitled", "clip.mpd"), "home"))
        val screen = Robolectric.buildActivity(WatchActivityAutoPiP::class.java, intent).also { opened += it }.setup().get()
        val player = screen.player() as Player
        Creator.waitFor { player.currentTracks.groups.count { it.type == C.TRACK_TYPE_TEXT } == 2 }
        val view = screen.findViewById<ViewGroup>(R.id.watch_player_container)!!.getChildAt(0) as PlayerView
        view.showController()
        val subtitleButton = view.findViewById<View>(androidx.media3.ui.R.id.exo_subtitle)!!
        assertTrue(subtitleButton.isShown)
        subtitleButton.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        val offered = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(androidx.media3.ui.R.id.exo_text)!! }
        assertEquals(listOf("English", "Indonesian"), offered.drop(1).map { it.text.toString() })
        (offered[2].parent as View).performClick()
        assertEquals(listOf("Indonesia"), player.trackSelectionParameters.overrides.values.map { it.mediaTrackGroup.getFormat(0).label })
    }
}
