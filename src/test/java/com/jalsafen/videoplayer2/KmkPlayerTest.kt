/*
 * Plays a generated one-second WAV from the app's cache directory on the older player with no
 * download manager set, driving Robolectric's main looper until playback ends, then checks the
 * final state, the duration, the position and the remaining-time text.
 */
package com.jalsafen.videoplayer2

import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.jalsafen.videoplayer2.api.KmkPlayer
import com.jalsafen.videoplayer2.api.Video
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KmkPlayerTest {
    /** A one-second silent WAV file (8 kHz, 16-bit mono). */
    private fun wav(): ByteArray = ByteBuffer.allocate(44 + 16000).order(ByteOrder.LITTLE_ENDIAN).apply {
        // The RIFF size 36 + 16000 is the total length minus the 8 bytes of the RIFF tag and its
        // size field, and 16 is the length of the fmt chunk.
        put("RIFF".toByteArray()).putInt(36 + 16000).put("WAVEfmt ".toByteArray()).putInt(16)
        // In order: PCM format 1, one channel, 8000 samples/s, 16000 bytes/s (8000 × 2 bytes),
        // block align 2, 16 bits per sample, so the 16000 data bytes last exactly 1000 ms.
        putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(16000)
    }.array()

    @Test
    fun playsALocalFileWithoutTheDownloadManagerAndReportsPositionAndState() {
        // The download manager is not initialized (another test may have done it in this process).
        KmkDownloadManager.Companion::class.java.getDeclaredField("factory").apply { isAccessible = true }
            .set(KmkDownloadManager.Companion, null)
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "clip.wav").apply { writeBytes(wav()) }
        val player = KmkPlayer.Builder(app).build()

        player.play(Video.Builder(Uri.fromFile(file).toString()).build())
        // Up to 400 rounds of 50 ms looper time plus a 50 ms real sleep, which gives the player's
        // playback thread time to work.
        repeat(400) {
            // Lets the clock run: the player's position follows it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // return@repeat ends only this round, so after the end is reached the remaining rounds
            // still idle the looper but skip the sleep.
            if (player.playbackState == Player.STATE_ENDED) return@repeat
            Thread.sleep(50)
        }

        assertEquals(Player.STATE_ENDED, player.playbackState)
        // 1000 ms follows from the 16000 data bytes at 16000 bytes per second written by wav().
        assertEquals(1000L, player.duration)
        assertTrue(player.currentPosition >= 1000L)
        // The position is at or past the 1000 ms duration, so nothing remains.
        assertEquals("00:00:00", player.getRemainingDuration(player.currentPosition).text)
        player.release()
    }
}
