/*
 * Records with the Recorder helper and checks the activity's bookkeeping. Each hold of the button
 * adds a segment whose length text_duration sums. Done joins the segments into one mp4 and starts
 * UploadActivity with the file and a "camera" origin. Picking a song through audio_list may change
 * the recording cap held in progress_record's max. Deleting a segment gives its time back and
 * shows the record button again.
 */
package com.pribetix.android.creator

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.coremedia.iso.IsoFile
import com.pribetix.android.R
import com.pribetix.android.v2.upload.UploadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The recorder records segments while the button is held; done joins them for the upload form. */
@RunWith(RobolectricTestRunner::class)
class RecorderActivityTest {

    @Test
    fun recordsTwoSegmentsAndHandsTheJoinedVideoToTheUploadForm() {
        val activity = Recorder.open()
        Recorder.record(activity, 1500)
        Thread.sleep(600) // a press within 500 ms of the last release is ignored
        Recorder.record(activity, 1000)
        // 1.5 s plus 1 s is 2.5 s, which shows as "00:02", so the display drops the part below a
        // whole second.
        assertEquals("00:02", activity.findViewById<TextView>(R.id.text_duration)!!.text.toString())

        activity.findViewById<TextView>(R.id.button_done)!!.performClick()
        // Joining finishes after the click returns, so this waits for the upload form to be
        // started. The peek leaves the started entry in place for the next line to take.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UploadActivity::class.java.name, started.intent.component!!.className)
        assertEquals("camera", started.intent.getStringExtra(".taken_from"))
        // IsoFile parses the mp4's boxes; use closes it afterwards.
        IsoFile(started.intent.getStringExtra(".filename")).use { video ->
            val header = video.movieBox.movieHeaderBox
            // duration divided by timescale gives seconds. For example, 75,000 units at a
            // timescale of 30,000 is 2.5 s, which times 1000 is 2500 ms.
            assertEquals(2500.0, header.duration * 1000.0 / header.timescale, 150.0) // held for 1.5 s and 1 s, by the clock
        }

        // A successful upload from the form closes the recorder too.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSongGivenWithoutItsLengthKeepsTheSixtySecondCap() {
        val activity = Recorder.open()
        activity.findViewById<TextView>(R.id.audio_list)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The reply carries only the extra that names the song and no duration extra, so the cap
        // has nothing to change to.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("com.pribetix.android.nama_ekstra", "Hum"))
        assertEquals("Hum", activity.findViewById<TextView>(R.id.song_title)!!.text.toString())
        // The progress bar's max is the cap in milliseconds, and 60,000 is the 60 s default the
        // title refers to.
        assertEquals(60_000, activity.findViewById<ProgressBar>(R.id.progress_record)!!.max)
    }

    @Test
    fun aSongCapsTheVideoAtItsLengthAndDeletingASegmentFreesTime() {
        val activity = Recorder.open()
        // A 1 s segment is recorded before any song is picked, so it already counts against the
        // cap that follows.
        Recorder.record(activity, 1000)
        activity.findViewById<TextView>(R.id.audio_list)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The duration extra is a Long of 2 seconds, which caps recording at 2000 ms. With 1 s
        // already recorded, only 1 s more fits.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("com.pribetix.android.durasi", 2L))
        Thread.sleep(600)
        Recorder.record(activity, 3000) // ends by itself once the song's 2 s are filled
        val duration = activity.findViewById<TextView>(R.id.text_duration)!!
        // 1 s plus the 1 s allowed before the cap adds up to "00:02", even though the button was
        // held for 3 s.
        assertEquals("00:02", duration.text.toString())
        // Once the cap is full the record button is hidden, so no further segment can start.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.button_record)!!.visibility)

        activity.findViewById<View>(R.id.button_delete)!!.performClick()
        // Deleting a segment takes 1 s off the total, leaving room below the 2 s cap, so the
        // record button shows again.
        assertEquals("00:01", duration.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_record)!!.visibility)
    }
}
