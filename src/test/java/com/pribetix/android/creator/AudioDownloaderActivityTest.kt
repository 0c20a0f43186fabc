/*
 * Follows a song from the recorder through the picker and back. Tapping the song list starts the
 * picker for a result, and the test builds the picker from that started intent. Tapping the second
 * row starts a download, and the test itself runs AudioDownloaderService from the recorded intent.
 * Once the row's button reads audio_use, the stored audio is checked in AudioPersistor, and a
 * second tap returns the song to the recorder. The recorder's title and progress bar must then
 * follow that song.
 */
package com.pribetix.android.creator

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.v3.recorder.audio.AudioDownloaderActivity
import com.pribetix.android.v3.recorder.audio.AudioDownloaderService
import com.pribetix.android.v3.recorder.audio.AudioPersistor
import com.pribetix.android.v3.recorder.audio.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The recorder's song picker: a song from the stand-in is downloaded, stored, and given back. */
@RunWith(RobolectricTestRunner::class)
class AudioDownloaderActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The list is measured and laid out to 1080 by 1920 before each lookup so that the row at
     * position has a view holder; a position outside the laid-out rows makes !! fail.
     */
    private fun row(picker: AudioDownloaderActivity, position: Int) = picker.findViewById<RecyclerView>(R.id.rv)!!.let {
        it.measure(0, 0); it.layout(0, 0, 1080, 1920)
        it.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun picksADownloadedSongForTheRecorder() {
        // Constructing Creator signs a user in and stores it; the instance itself is not used
        // again.
        Creator()
        val recorder = Recorder.open()
        recorder.findViewById<TextView>(R.id.audio_list)!!.performClick()
        val pick = shadowOf(recorder).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AudioDownloaderActivity::class.java, pick.intent).setup().get()
        Creator.waitFor { picker.findViewById<RecyclerView>(R.id.rv)!!.adapter!!.itemCount == 2 }

        row(picker, 1).findViewById<TextView>(R.id.button_audio_action)!!.performClick()
        Creator.waitFor { shadowOf(app).peekNextStartedService() != null }
        // Robolectric only records started services, so the test creates the service from the
        // recorded intent and delivers one start command with start id 1.
        Robolectric.buildService(AudioDownloaderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Creator.waitFor { row(picker, 1).findViewById<TextView>(R.id.button_audio_action)!!.text.toString() == picker.getString(R.string.audio_use) }
        val stored = AudioPersistor(app).getAudio(2)
        assertEquals(DownloadStatus.DOWNLOADED, stored.status)
        // 44 + 16000 × 30 = 480,044 bytes expected on disk.
        assertEquals(44L + 16000 * 30, File(stored.localUrl!!).length())

        row(picker, 1).findViewById<TextView>(R.id.button_audio_action)!!.performClick()
        // A second tap on a downloaded row finishes the picker at once with RESULT_OK, so no wait
        // is needed.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker's result intent is passed back by hand, because separately built controllers
        // do not deliver results to each other.
        shadowOf(recorder).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertEquals("City Lights", recorder.findViewById<TextView>(R.id.song_title)!!.text.toString())
        assertEquals(30_000, recorder.findViewById<ProgressBar>(R.id.progress_record)!!.max)
    }
}
