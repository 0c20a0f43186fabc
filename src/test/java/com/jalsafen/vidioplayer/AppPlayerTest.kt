/*
 * Takes the newer player from the app's singleton component, binds it to an owner that is already
 * resumed and serves a WAV from BackendStandIn's /cdn path. It then polls until content is playing
 * at least 500 ms in, checks the served video and the duration, and checks that stop ends
 * playback.
 */
package com.jalsafen.vidioplayer

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jalsafen.vidioplayer.api.Video
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import java.time.Duration
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The newer player as the app's component makes it, playing a video from the CDN stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppPlayerTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = RuntimeEnvironment.getApplication() as VidioApplication
    /**
     * The lifecycle is fixed at RESUMED, so the player is bound to an owner that is already
     * resumed.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun theAppsPlayerPlaysAVideoFromTheCdnThroughItsTokenRedirect() {
        // The test application must be VidioApplication; its generated component is cast to reach
        // the player provider.
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        // The query string is passed on unchanged. The 2000 ms duration asserted below comes from
        // the file the server returns.
        val video = Video(id = 7L, url = "$cdn/episode7.wav?hdnts=exp=1~acl=*")
        player.bindToLifecycleOwner(owner)
        player.serve(video)
        // Up to 1000 rounds of 50 ms looper time and a 20 ms real sleep. Once content is past 500
        // ms, each remaining round does nothing.
        repeat(1000) {
            if (player.isPlayingContent && player.currentPositionInMilliSecond >= 500) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertTrue(player.isPlayingContent)
        assertEquals(video, player.getVideo())
        assertEquals(2000L, player.contentDurationInMilliSecond)
        assertTrue(player.currentPositionInMilliSecond >= 500)
        // stop takes the video to stop, and afterwards isPlaying() must be false.
        player.stop(video)
        assertFalse(player.isPlaying())
        player.release()
    }
}
