/*
 * Asks the shared KmkDownloadManager to download a local 1 KB file. It checks that the
 * Completable-style stream completes without error and that an ACTION_ADD_DOWNLOAD intent reached
 * the download service, with the request's id and title.
 */
package com.jalsafen.videoplayer2

import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.toOfflineData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KmkDownloadManagerTest {
    @Test
    fun aProgressiveVideoDownloadIsHandedToTheDownloadService() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.cacheDir, "video.mp4").apply { writeBytes(ByteArray(1024)) }
        // The app's Application has set the manager up, with the app's download service.

        var completed = false
        var error: Throwable? = null
        KmkDownloadManager.instance.download(KmkDownloadManager.Request("c1", Uri.fromFile(video), 0, "Episode 1", ""))
            .subscribe({ completed = true }, { error = it })
        // Runs work posted to the main thread so the subscription can finish.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(error)
        assertTrue(completed)
        // The intent the manager sent to start the download service.
        val sent = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, sent.action)
        val request = sent.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
        // The title comes back through toOfflineData, which reads the request's data bytes.
        assertEquals("c1" to "Episode 1", request.id to request.data.toOfflineData().title)
    }
}
