/*
 * Serves a CDN WAV on the app's singleton player and binds the background-play service with that
 * player, then checks the foreground notification. Next it sends the notification's delete intent
 * and checks that playback pauses and the service stops itself. The service gets the player only
 * after onBind, and the main looper is idled after each step that posts work.
 */
package com.jalsafen.vidioplayer

import android.app.Notification
import android.os.Looper
import androidx.media3.common.Player
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.playinbackground.PlayerNotification
import com.jalsafen.vidioplayer.playinbackground.PlayerNotificationService
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Background play: the service bound with the app's player posts its media notification in the foreground. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPlayTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = RuntimeEnvironment.getApplication() as VidioApplication

    @Test
    fun theBoundServiceShowsThePlayerInTheForegroundUntilTheUserDismissesIt() {
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        player.serve(Video(id = 3L, url = "$cdn/episode3.wav?hdnts=exp=1~acl=*"))
        // Title "Episode 3", with null for both remaining arguments.
        val intent = PlayerNotificationService.createIntent(app, "Episode 3", null, null)
        val service = Robolectric.buildService(PlayerNotificationService::class.java, intent).create().get()
        service.onBind(intent)
        service.setPlayerNotification(object : PlayerNotification {
            // The app's player is cast to the media3 Player type that the service takes.
            override val playerInstance: Player = player as Player
        })
        shadowOf(Looper.getMainLooper()).idle()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Episode 3", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The channel id is expected to be the service's class name.
        assertEquals("PlayerNotificationService", notification.channelId)
        // Playback is started so the delete intent has something to pause.
        player.play()
        // The user swipes the notification away: playback pauses and the service leaves.
        notification.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        // The pause shows as playWhenReady turning false.
        assertFalse(player.playWhenReady)
        // isStoppedBySelf is set once the service calls stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
        player.release()
    }
}
