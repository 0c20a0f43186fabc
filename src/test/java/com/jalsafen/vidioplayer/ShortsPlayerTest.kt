/*
 * Composes ShortsPlayer in a live activity with the app's player and a short from the backend that
 * BackendStandIn starts, then polls until the content has played at least 500 ms. It then searches
 * the window's view tree for the player view the composable created, and checks that it is visible
 * and bound to the same player.
 */
package com.jalsafen.vidioplayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.media3.ui.PlayerView
import com.jalsafen.vidioplayer.api.ShortsPlayer
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerView.VidioPlayerViewConfig
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import java.time.Duration
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A short in the shorts player: served on a resumed screen, it plays in a shown player view. */
@RunWith(RobolectricTestRunner::class)
class ShortsPlayerTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = RuntimeEnvironment.getApplication() as VidioApplication

    /**
     * Depth-first search that returns this view if it is a PlayerView, otherwise the first match
     * among its children in order, or null when there is none.
     */
    private fun View.playerView(): PlayerView? = this as? PlayerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).playerView() } }

    @Test
    fun aServedShortPlaysInAShownPlayerView() {
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ShortsPlayer(player, Video(id = 9L, url = "$cdn/short9.wav?hdnts=exp=1~acl=*"), VidioPlayerViewConfig(isAdViewEnabled = false, isSurfaceViewSecure = true))
        }
        // Each pass advances the main looper's clock by 50 ms and sleeps 20 ms for the player's
        // threads, for at most 1000 passes.
        repeat(1000) {
            if (player.isPlayingContent && player.currentPositionInMilliSecond >= 500) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertTrue(player.isPlayingContent)
        val view = activity.window.decorView.playerView()!!
        assertEquals(View.VISIBLE, view.visibility)
        assertSame(player, view.player)
        activity.finish()
    }
}
