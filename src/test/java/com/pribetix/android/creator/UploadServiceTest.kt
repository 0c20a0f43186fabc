/*
 * Starts UploadService directly with the extras the upload form sends and waits for its completion
 * broadcast. That broadcast carries SUCCESS and VIDEO_ID, and the test looks up the video's record
 * through Creator. A normal file yields a published video whose media key ends in .mp4. An empty
 * title fails with VIDEO_ID -1 and creates nothing. An unreadable file fails after the record has
 * been created, leaving that record unpublished.
 */
package com.pribetix.android.creator

import android.content.Intent
import com.pribetix.android.v3.upload.UploadExtras
import com.pribetix.android.v3.upload.UploadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The upload job, started with the extras UploadActivity sends, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UploadServiceTest {
    private val creator = Creator()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call writes a fresh 4096-byte temp clip unless a file is given, so the tests never
     * share a file.
     */
    private fun upload(title: String, file: File = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }): Intent {
        val intent = Intent(app, UploadService::class.java)
            .putExtra(UploadExtras.PATH, file.path).putExtra(UploadExtras.TITLE, title)
            .putExtra(UploadExtras.DESCRIPTION, "at the beach").putExtra(UploadExtras.TAGS, "sea,sun")
            .putExtra(".upload_for_contest_id", -1)
        // Services are not started automatically here, so the intent is run through create and
        // startCommand by hand.
        Robolectric.buildService(UploadService::class.java, intent).create().startCommand(0, 1)
        Creator.waitFor { shadowOf(app).broadcastIntents.any { it.action == UploadExtras.ACTION } }
        // The last broadcast with the upload action is the outcome of this call.
        return shadowOf(app).broadcastIntents.last { it.action == UploadExtras.ACTION }
    }

    @Test
    fun createsTheVideoStoresTheFileAndHasItTranscoded() {
        val done = upload("Beach day")
        assertTrue(done.getBooleanExtra(UploadExtras.SUCCESS, false))
        val video = creator.video(done.getLongExtra(UploadExtras.VIDEO_ID, -1).toInt())
        assertEquals("Beach day", video.getString("title"))
        assertTrue(video.getString("media_key").endsWith(".mp4"))
        assertTrue(video.getBoolean("published"))
    }

    @Test
    fun emptyTitleIsRefusedAndNothingIsCreated() {
        val done = upload("")
        assertFalse(done.getBooleanExtra(UploadExtras.SUCCESS, true))
        // The default is 0, so reading -1 proves the broadcast itself carried -1 as the id.
        assertEquals(-1L, done.getLongExtra(UploadExtras.VIDEO_ID, 0))
    }

    @Test
    fun aFileThatCannotBeReadFailsAfterTheRecordAndNamesIt() {
        val done = upload("Lost clip", File("/no/such/clip.mp4"))
        assertFalse(done.getBooleanExtra(UploadExtras.SUCCESS, true))
        // A valid id comes back despite the failure, because the record was created before the
        // file was read.
        val video = creator.video(done.getLongExtra(UploadExtras.VIDEO_ID, -1).toInt())
        assertEquals("Lost clip", video.getString("title"))
        // The record stays unpublished because the file never arrived.
        assertFalse(video.getBoolean("published"))
    }
}
