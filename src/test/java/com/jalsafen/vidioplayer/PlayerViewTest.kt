/*
 * Builds a player view through the view factory inside a frame layout of a live activity, plays a
 * clip on repeat and polls until at least 300 ms has played. It then checks that the factory put
 * the view in as the parent's first child and that speed control is off. It also checks that the
 * screen stays on while playing, and that a click on play-pause stops playback and lets the screen
 * turn off.
 */
package com.jalsafen.vidioplayer

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.jalsafen.vidioplayer.api.RepeatMode
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.internal.factory.VidioPlayerViewFactory
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import java.time.Duration
import network.BackendStandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player view the view factory builds: it shows its controls over a playing video, and its play-pause button pauses it. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = RuntimeEnvironment.getApplication() as VidioApplication

    /**
     * Polls up to 1000 times, advancing the main looper's clock by 50 ms and sleeping 20 ms per
     * pass, and stops polling once done() holds.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    @Test
    fun theViewShowsItsControlsOverAPlayingVideoAndPausesIt() {
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val view = VidioPlayerViewFactory.create(parent, player, isControlsEnabled = true, isAdViewEnabled = false,
            isSurfaceViewSecure = false, isFullscreenAllowed = true, isPlaybackSpeedEnabled = { false }) as PlayerView
        player.bindToLifecycleOwner(activity)
        // Repeat-all keeps the short clip playing, so it is still playing when the controls are
        // checked and the button is clicked.
        player.setRepeatMode(RepeatMode.All)
        player.serve(Video(id = 7L, url = "$cdn/episode7.wav?hdnts=exp=1~acl=*"))
        idleUntil { player.isPlayingContent && player.currentPositionInMilliSecond >= 300 }

        assertSame(view, parent.getChildAt(0))
        assertTrue(view.keepScreenOn)
        view.showController()
        val playPause = view.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!
        assertTrue(playPause.isShown)
        // The factory got isPlaybackSpeedEnabled returning false, so the player the view holds
        // offers no speed command.
        assertFalse(view.player!!.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH))
        playPause.performClick()
        idleUntil { !player.isPlaying() }
        assertFalse(player.isPlaying())
        assertFalse(view.keepScreenOn)
        player.release()
    }
}
