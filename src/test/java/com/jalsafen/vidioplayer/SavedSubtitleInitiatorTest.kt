/*
 * Runs SavedSubtitleInitiator against a fake TrackController that offers two subtitle tracks,
 * Indonesian and English, and keeps whatever track is passed to initializeSubtitle in selected.
 * Each restore builds a new initiator whose getter returns the given saved language, and calls
 * init on it once.
 */
package com.jalsafen.vidioplayer

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import com.jalsafen.vidioplayer.api.Track
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.api.subtitle.SavedSubtitleGetter
import com.jalsafen.vidioplayer.internal.SavedSubtitleInitiator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subtitle language the user saved is chosen again for a new video. */
@RunWith(RobolectricTestRunner::class)
class SavedSubtitleInitiatorTest {
    private val group = TrackGroup(
        Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("id").setLabel("Indonesia").build(),
        Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en").setLabel("English").build(),
    )
    private var selected: Track? = null
    private val controller = object : TrackController {
        // Reading the video track throws, so the initiator passes only if it never needs it here.
        override val selectedVideoTrack get() = throw UnsupportedOperationException()
        override fun clearAllSelectionTrack() = Unit
        override fun getSelectedSubtitleTrack() = selected
        // The indices 0 and 1 follow the order of the formats in the group.
        override fun getSubtitlesTrack() = listOf(Track.Subtitle("Indonesia", "id", group, 0), Track.Subtitle("English", "en", group, 1))
        override fun initializeSubtitle(track: Track) { selected = track }
    }

    private fun restore(saved: String) = SavedSubtitleInitiator(controller, object : SavedSubtitleGetter {
        override fun getLanguage() = saved
    }).init()

    @Test
    fun theSavedLanguageIsChosenIgnoringCaseAndNoneTurnsSubtitlesOff() {
        // "EN" matches the track whose language is "en" even though the case differs.
        restore("EN")
        assertEquals("English", selected?.label)
        restore("None")
        assertEquals(Track.Off, selected)
        // A language no track offers also ends with subtitles off.
        restore("fr")
        assertEquals(Track.Off, selected)
    }
}
