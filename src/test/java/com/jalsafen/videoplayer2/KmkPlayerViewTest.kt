/*
 * Drives the older player's view through its own controls while it plays an HLS master playlist
 * served by BackendStandIn. The settings dialog is inspected by walking its view tree for text
 * rows. The player is attached to the view before play() is called. The test waits on the main
 * looper until the player is ready and the settings button is shown before it makes any click.
 */
package com.jalsafen.videoplayer2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.Player
import com.jalsafen.videoplayer2.api.KmkPlayer
import com.jalsafen.videoplayer2.api.KmkPlayerView
import com.jalsafen.videoplayer2.api.KmkPlayerViewEventListener
import com.jalsafen.videoplayer2.api.Video
import com.pribetix.android.R
import java.time.Duration
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older player's view over a served HLS stream: forward seeks 10 s, full screen reaches its listener, the settings sheet picks a subtitle. */
@RunWith(RobolectricTestRunner::class)
class KmkPlayerViewTest {
    /**
     * BackendStandIn.start() runs when the test instance is built, and the stream path names a
     * master playlist under its /hls route.
     */
    private val stream = "${BackendStandIn.start().url}/hls/episode7/master.m3u8"

    /**
     * Polls up to 1000 times, each round idling the looper clock 20 ms and sleeping 20 ms of real
     * time. The plain return leaves idleUntil itself, since repeat is inline. If done never holds,
     * the function just falls through and the following assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /**
     * Depth-first in child order, so the list follows the dialog's layout order. Views that are
     * neither a TextView nor a group add nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theControlsSeekForwardToggleFullScreenAndPickASubtitle() {
        // setup() takes the activity through create, start and resume, so the view can be attached
        // and shown.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = KmkPlayerView(activity).also { activity.setContentView(it) }
        val player = KmkPlayer.Builder(activity).build()
        view.setPlayer(player)
        var fullScreenToggles = 0
        // Only the full-screen callback is counted; the other two are no-ops.
        view.addKmkPlayerViewEventListener(object : KmkPlayerViewEventListener {
            override fun onFullScreenToggle() { fullScreenToggles++ }
            override fun onPauseButtonClicked() = Unit
            override fun onControllerVisibilityChange(visibility: Boolean) = Unit
        })
        player.play(Video.Builder(stream).build())
        // isShown needs the settings button and all its ancestors to be visible, so the later
        // click reaches a displayed control.
        idleUntil { player.playbackState == Player.STATE_READY && view.requireViewById<View>(R.id.vSetting).isShown }

        val position = player.currentPosition
        view.requireViewById<View>(R.id.exo_ffwd).performClick()
        // The forward button must add exactly 10 000 ms to the position read just before the
        // click.
        assertEquals(position + 10_000, player.currentPosition)
        view.requireViewById<View>(R.id.vFullscreen).performClick()
        assertEquals(1, fullScreenToggles)

        view.requireViewById<View>(R.id.vSetting).performClick()
        // Lets the main looper show the settings dialog before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The latest dialog is the settings sheet opened by the click above, and its decor view
        // holds every row.
        val rows = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // Each section header is followed by its choices: Quality with Auto and three heights from
        // the highest down, then Subtitle with Off and the two labelled tracks. An extra row or a
        // change of order fails the exact list.
        assertEquals(listOf("Quality", "Auto", "1080p", "720p", "360p", "Subtitle", "Off", "English", "Indonesia"), rows.map { it.text.toString() })
        rows.single { it.text == "English" }.performClick()
        // The test waits on the looper until the track controller reports English before it
        // asserts.
        idleUntil { player.trackController.selectedSubtitleTrack.name == "English" }
        assertEquals("English", player.trackController.selectedSubtitleTrack.name)
        player.release()
    }
}
