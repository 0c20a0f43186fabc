/*
 * Tests the older player's background-play service against a real ExoPlayer and a local HTTP
 * server that returns a small PNG as artwork. Each test binds the service with an intent carrying
 * a title and the artwork URL, then hands it the player. One test reads the title of the
 * foreground notification. The other reaches into the media session's queue through reflection and
 * waits until the downloaded image appears there as album art. JUnit creates a new instance, with
 * its own server and player, for each test, and stop() releases both.
 */
package com.jalsafen.videoplayer2

import android.app.Notification
import android.graphics.Bitmap
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.jalsafen.videoplayer2.playinbackground.PlayerNotification
import com.jalsafen.videoplayer2.playinbackground.PlayerNotificationService
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerNotificationServiceTest {
    /**
     * A 4×4 ARGB bitmap compressed to PNG. The quality of 100 is ignored by the lossless format,
     * and these bytes are the server's whole answer.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Port 0 lets the system choose a free port, which is read back later through
     * server.address.port. The backlog of 0 takes the default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The body length is declared in sendResponseHeaders, and closing the body through use
        // completes the exchange.
        createContext("/art.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
        start()
    }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The media item is set but the player is not prepared, so it has a current item while no
     * media is loaded.
     */
    private val player = ExoPlayer.Builder(app).build().apply { setMediaItem(MediaItem.fromUri("file:///video.mp4")) }

    @After
    fun stop() {
        player.release()
        server.stop(0)
    }

    private fun bind(): PlayerNotificationService {
        // Title, then null for the third argument, then the artwork URL on the port the server
        // chose.
        val intent = PlayerNotificationService.createIntent(app, "Episode 1", null, "http://127.0.0.1:${server.address.port}/art.png")
        // create() runs onCreate. Binding is done by hand on the next line because buildService
        // does not bind.
        val service = Robolectric.buildService(PlayerNotificationService::class.java, intent).create().get()
        service.onBind(intent)
        // The player reaches the service through this PlayerNotification only after onBind; both
        // tests use that order.
        service.setPlayerNotification(object : PlayerNotification {
            override val playerInstance: Player = player
        })
        return service
    }

    @Test
    fun boundServicePostsTheMediaNotificationInTheForeground() {
        val service = bind()
        // Runs pending main-looper work so the notification is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the notification last passed to startForeground. Its title extra must be the title
        // from the intent.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Episode 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun downloadedArtworkReachesTheMediaSessionQueue() {
        val service = bind()
        // The connector is a private field read by reflection, so renaming mediaSessionConnector
        // breaks this lookup.
        val connector = PlayerNotificationService::class.java.getDeclaredField("mediaSessionConnector")
            .apply { isAccessible = true }.get(service) as MediaSessionConnector
        // The queue the session publishes (the test's session controller doesn't read it back).
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(connector.mediaSession)
        // mQueue is declared on the nested API 21 implementation class, so the field is looked up
        // there and read from the impl object.
        val queue = Class.forName("${MediaSessionCompat::class.java.name}\$MediaSessionImplApi21").getDeclaredField("mQueue").apply { isAccessible = true }
        // Returns null while the queue is null or empty, or while the first item's description
        // extras hold no album-art bitmap.
        fun art() = (queue.get(impl) as List<*>?)?.firstOrNull()?.let { it as MediaSessionCompat.QueueItem }?.description?.extras
            ?.getParcelable<Bitmap>(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
        // Up to 400 rounds of idling the looper and sleeping 50 ms give the artwork download time
        // to finish. Once the art is found, the remaining rounds skip the sleep.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (art() != null) return@repeat
            Thread.sleep(50)
        }
        assertNotNull(art())
    }
}
