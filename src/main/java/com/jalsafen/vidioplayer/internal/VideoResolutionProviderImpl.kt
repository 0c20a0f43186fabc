/*
 * Turns the player's video tracks into a named resolution menu, and picks the tracks to play for a
 * chosen menu name. Both tasks read the same currentResolutionMap and the same video list from
 * PlayerTrackSelector. A menu entry's id is therefore an index into that list. A track's measured
 * size is its width for vertical content and its height otherwise, and the track must also report
 * a supported bitrate.
 */
package com.jalsafen.vidioplayer.internal

import com.jalsafen.vidioplayer.api.ResolutionMapInfo
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.api.TrackResolutionMap

internal class VideoResolutionProviderImpl(
    private val playerTrackSelector: PlayerTrackSelector,
    private val trackResolutionMap: TrackResolutionMap
) : VideoResolutionProvider {

    /**
     * Returns the first index whose size lies inside min..max inclusive with a supported bitrate,
     * or -1 when none does. For example, a landscape 1280x720 track matches a 480..720 entry.
     */
    private fun getIndexFor(videoTracks: List<PlayerTrackSelector.Track.Video>,
                            resolutionMapInfo: ResolutionMapInfo): Int {
        videoTracks.forEachIndexed { index, videoTrack ->
            val videoQuality = when (videoTrack.isVerticalContent) {
                true -> videoTrack.width
                else -> videoTrack.height
            }

            val inRange = videoQuality in resolutionMapInfo.min..resolutionMapInfo.max
                    && videoTrack.isSupportedBitrate

            if (inRange) return index
        }
        return -1
    }

    private fun isWithinResolutionMapRange(video: PlayerTrackSelector.Track.Video,
                                           selectedResolutionMapInfo: ResolutionMapInfo): Boolean {
        // With ABR enabled the lower bound drops to 0, so every smaller track is admitted too; for
        // example, a max of 720 then admits 360 and 480 tracks.
        val (min, max) = when (selectedResolutionMapInfo.enableABR) {
            true -> 0 to selectedResolutionMapInfo.max
            else -> selectedResolutionMapInfo.min to selectedResolutionMapInfo.max
        }
        val videoQuality = when (video.isVerticalContent) {
            true -> video.width
            else -> video.height
        }
        return min <= videoQuality && videoQuality <= max && video.isSupportedBitrate
    }

    /**
     * Fallback menu with one entry per video track, each id being its list position and each name
     * its label.
     */
    private fun createFallbackMediaTracks(videoTracks: List<PlayerTrackSelector.Track.Video>): List<TrackController.MediaTrack.Value> {
        return videoTracks.mapIndexed { index, videoTrack ->
            TrackController.MediaTrack.Value(
                id = index, name = videoTrack.label, type = TrackController.TrackType.Video
            )
        }
    }

    override fun createMediaTracks(): List<TrackController.MediaTrack> {
        val videoTracks = playerTrackSelector.getVideoTracks()
        // Each map entry becomes a menu item that points at its first matching track. Entries with
        // no match get -1 and are dropped by the filter below.
        val resolutionMap = trackResolutionMap.currentResolutionMap.map { resolutionMapInfo ->
            TrackController.MediaTrack.Value(
                id = getIndexFor(videoTracks, resolutionMapInfo),
                name = resolutionMapInfo.name,
                type = TrackController.TrackType.Video
            )
        }.filter {
            it.id >= 0
        }

        // If no entry matched any track, the raw track list is offered instead, so the menu is
        // empty only when the player has no video tracks.
        val result = if (resolutionMap.isEmpty()) {
            createFallbackMediaTracks(videoTracks)
        } else {
            resolutionMap
        }

        return result
    }

    override fun getPlayableTracks(
        selectedResolutionName: String, defaultTrack: PlayerTrackSelector.Track
    ): List<PlayerTrackSelector.Track> {
        val selectedResolutionMapInfo =
            trackResolutionMap.currentResolutionMap.find { it.name == selectedResolutionName }
        // An unknown name yields just the default track. A known name keeps all in-range tracks
        // under ABR and only the first one otherwise. An empty filtered list stays empty rather
        // than falling back to the default.
        return selectedResolutionMapInfo?.let { info ->
            playerTrackSelector.getVideoTracks()
                .filter { isWithinResolutionMapRange(it, info) }
                .let { playableTracks ->
                    if (info.enableABR) playableTracks else playableTracks.take(1)
                }
        } ?: listOf(defaultTrack)
    }
}
