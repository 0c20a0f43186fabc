/*
 * Lists video tracks from the selector's mapped track info and finds the playing one from a Tracks
 * snapshot. Both paths convert through toVideo, so their labels and flags agree.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** The video tracks of the video played, as the player's track selector maps them, each named by its height. */
internal class PlayerTrackSelectorImpl(private val trackSelector: DefaultTrackSelector) : PlayerTrackSelector {
    override fun getVideoTracks(): List<PlayerTrackSelector.Track.Video> {
        val info = trackSelector.currentMappedTrackInfo ?: return emptyList()
        // Only video renderers are walked. Every track in their groups is listed, including those
        // not FORMAT_HANDLED, which are marked unsupported.
        return (0 until info.rendererCount).filter { info.getRendererType(it) == C.TRACK_TYPE_VIDEO }.flatMap { renderer ->
            val groups = info.getTrackGroups(renderer)
            (0 until groups.length).flatMap { group ->
                (0 until groups[group].length).map { track ->
                    groups[group].getFormat(track).toVideo(info.getTrackSupport(renderer, group, track) == C.FORMAT_HANDLED)
                }
            }
        }
    }

    /**
     * Returns the first selected track of the first video group that has one, otherwise null.
     */
    override fun getSelectedVideo(tracks: Tracks): PlayerTrackSelector.Track.Video? =
        tracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }.firstNotNullOfOrNull { group ->
            (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it).toVideo(group.isTrackSupported(it)) }
        }

    /**
     * A 1920x1080 format gives "1080p" and isVerticalContent false. A 720x1280 format gives
     * "1280p" and true.
     */
    private fun Format.toVideo(isSupported: Boolean) =
        PlayerTrackSelector.Track.Video("${height}p", width, height, bitrate, height > width, isSupported)
}
