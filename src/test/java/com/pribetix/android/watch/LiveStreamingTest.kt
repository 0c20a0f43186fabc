/*
 * Opens LiveStreamingActivity from a link whose path names a live stream, with BackendStandIn's
 * backend serving the stream's data. For a known stream it checks the title and streamer, takes
 * the player from the screen's only fragment, and checks its media URI against the backend
 * address, then lets playback run to the end. For an unknown stream it checks that the screen
 * finishes.
 */
package com.pribetix.android.watch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.watch.live.WatchLiveFragment
import com.pribetix.android.v3.live.LiveStreamingActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older live-stream screen, opened from a live stream's link, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamingTest {
    /**
     * Started in a field initializer, so the backend runs before each test builds its screen; its
     * address is the base of the expected media URI.
     */
    private val api = BackendStandIn.start()

    private fun open(path: String) = Robolectric.buildActivity(LiveStreamingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity::class.java).setData(Uri.parse("https://host$path"))).setup().get()

    @Test
    fun liveStreamLinkShowsTheStreamAndPlaysIt() {
        val screen = open("/live/1")
        // The title view is looked up until it exists, and the loaded stream data is then checked
        // on it.
        Creator.waitFor { screen.findViewById<TextView>(R.id.text_live_title) != null }
        assertEquals("Morning News Live", screen.findViewById<TextView>(R.id.text_live_title)!!.text.toString())
        assertEquals("Newsroom", screen.findViewById<TextView>(R.id.text_live_streamer)!!.text.toString())
        val player = (screen.supportFragmentManager.fragments.single() as WatchLiveFragment).player!!
        assertEquals("${api.address}/media/live-1.wav", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Playback runs on the player's own threads. Each pass advances the main looper by 50 ms
        // of virtual time and sleeps 20 ms of real time, for up to 1000 passes. return@repeat only
        // skips the rest of one pass, so once the player has ended the remaining passes do
        // nothing.
        repeat(1000) {
            if (player.playbackState == Player.STATE_ENDED) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(Player.STATE_ENDED, player.playbackState)
    }

    @Test
    fun unknownLiveStreamClosesTheScreen() {
        val screen = open("/live/99")
        Creator.waitFor { screen.isFinishing }
    }
}
