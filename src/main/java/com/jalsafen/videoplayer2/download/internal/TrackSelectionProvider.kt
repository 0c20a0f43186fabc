package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes

/**
 * Picks what is downloaded: the video track for a quality (a height) and every subtitle.
 */
internal class TrackSelectionProvider(private val holder: DownloadHelperHolder) {

    /** The video track with the greatest height up to [quality], else the lowest one. */
    fun addTrackSelection(quality: Int) {
        val videoGroups = holder.getTrackGroups().filter { it.type == C.TRACK_TYPE_VIDEO }
        val tracks = videoGroups.flatMapIndexed { group, trackGroup ->
            (0 until trackGroup.length).map { Triple(group, it, trackGroup.getFormat(it).height) }
        }
        val chosen = tracks.filter { it.third <= quality }.maxByOrNull { it.third } ?: tracks.minByOrNull { it.third } ?: return
        holder.addTrackForSelectedIndex(chosen.first to chosen.second)
    }

    fun addSubtitleTrack() {
        val languages = holder.getTrackGroups()
            .flatMap { group -> (0 until group.length).map { group.getFormat(it) } }
            .filter { MimeTypes.getTrackType(it.sampleMimeType) == C.TRACK_TYPE_TEXT }
            .mapNotNull { it.language }
        if (languages.isNotEmpty()) holder.addTrackForSubtitle(languages)
    }
}
