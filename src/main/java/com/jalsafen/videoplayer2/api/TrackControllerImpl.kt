/*
 * Bridges the player's track selector and the public track API: it lists the available video and
 * subtitle tracks, each list headed by a default entry, and keeps track of which ones are
 * selected. setTrack turns a chosen track into a selector format plus a meta event sent through
 * the event holder, while onTracksChanged rebuilds the selected tracks from what the player
 * actually chose. Track ids are positions in the selector's format lists, so listing a track and
 * applying it must use the same list.
 */
package com.jalsafen.videoplayer2.api

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.api.TrackController.TrackType
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.PlayerTrackSelector
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl
import com.jalsafen.videoplayer2.internal.view.FormatToVideoQualityConverter

internal class TrackControllerImpl(
    private val trackSelector: PlayerTrackSelector,
    private val formatConverter: FormatToVideoQualityConverter,
    private val eventHolder: KmkPlayerEventHolder
) : TrackController {
    /**
     * Both start as the default entries until onTracksChanged or a video setTrack replaces them;
     * for video the default stands for automatic quality.
     */
    private var selectedVideo: TrackController.MediaTrack = DefaultTrack.DEFAULT_VIDEO_TRACK
    private var selectedSubtitle: TrackController.MediaTrack = DefaultTrack.DEFAULT_SUBTITLE_TRACK

    override val selectedSubtitleTrack get() = selectedSubtitle

    override val selectedVideoTrack get() = selectedVideo

    /**
     * The default entry is always first; each other entry's id is its index in
     * subtitleTrackFormat.
     */
    override val subtitlesTrack get() =
        listOf(DefaultTrack.DEFAULT_SUBTITLE_TRACK) +
                trackSelector.subtitleTrackFormat.mapIndexed { i, format ->
                    TrackController.MediaTrack.Value(
                        id = i,
                        name = format.trackName,
                        type = TrackType.Subtitle
                    )
                }

    // Ordered by the number in the name without its last character, largest first
    override val videoTrack get() = listOf(DefaultTrack.DEFAULT_VIDEO_TRACK) +
            trackSelector.videoTrackFormat.mapIndexed { i, format ->
                TrackController.MediaTrack.Value(
                    id = i,
                    name = format.trackName,
                    type = TrackType.Video
                )
            }.sortedByDescending { it.name.dropLast(1).toIntOrNull() }

    override fun disableTrackRenderer(rendererType: Int) {
        trackSelector.disableTrackRenderer(rendererType)
    }

    /**
     * Uses the player's current selections; a subtitle format missing from subtitleTrackFormat
     * gets id -1 from indexOf, and no selection falls back to the default entry.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        selectedSubtitle = trackSelector.getCurrentSubtitleTrackSelection(trackSelections)?.let {
            val index = trackSelector.subtitleTrackFormat.indexOf(it)
            TrackController.MediaTrack.Value(
                id = index,
                name = it.trackName,
                type = TrackType.Subtitle
            )
        } ?: DefaultTrack.DEFAULT_SUBTITLE_TRACK

        selectedVideo = getCurrentVideoMediaTrack(trackSelections)
    }

    /**
     * A video choice updates selectedVideo at once; a subtitle choice only changes
     * selectedSubtitle when the player next reports changed tracks.
     */
    override fun setTrack(mediaTrack: TrackController.MediaTrack) {
        when (mediaTrack.type) {
            TrackType.Video -> changeVideoTrack(mediaTrack)
            TrackType.Subtitle -> changeSubtitleTrack(mediaTrack)
        }
    }

    /**
     * Any adaptive selection means the player picks quality itself, so the default (auto) entry is
     * reported instead of a fixed format.
     */
    private fun getCurrentVideoMediaTrack(trackSelections: TrackSelectionArray) =
        if (hasAdaptiveTrack(trackSelections)) DefaultTrack.DEFAULT_VIDEO_TRACK
        else trackSelector.getCurrentVideoTrackSelection(trackSelections)
            ?.let {
                TrackController.MediaTrack.Value(
                    id = trackSelector.videoTrackFormat.indexOf(it),
                    name = it.trackName,
                    type = TrackType.Video)
            }
            ?: DefaultTrack.DEFAULT_VIDEO_TRACK

    /**
     * filterIsInstance also skips null slots in the selection array.
     */
    private fun hasAdaptiveTrack(trackSelections: TrackSelectionArray) =
        trackSelections.all.filterIsInstance<AdaptiveTrackSelection>().isNotEmpty()

    private fun changeVideoTrack(mediaTrack: TrackController.MediaTrack) {
        selectedVideo = mediaTrack
        val option = asVideoSelectedOption(mediaTrack)
        trackSelector.setTrackFormat(option.format)
        eventHolder.dispatch(Event.Meta.BitrateChanged(option.videoQuality))
    }

    /**
     * Ids index the unsorted videoTrackFormat, so the sort in videoTrack does not change them; an
     * id past the end, such as 3 with three formats, falls back to auto.
     */
    private fun asVideoSelectedOption(mediaTrack: TrackController.MediaTrack): VideoSelectedOption =
        if (mediaTrack is TrackController.MediaTrack.Default) VideoSelectedOption.auto
        else with(trackSelector.videoTrackFormat) {
            if (size <= mediaTrack.id) return VideoSelectedOption.auto
            get(mediaTrack.id).let { VideoSelectedOption(format = it, videoQuality = formatConverter.convert(it)) }
        }

    private fun changeSubtitleTrack(mediaTrack: TrackController.MediaTrack) {
        val option = asSubtitleSelectedOption(mediaTrack)
        trackSelector.setTrackFormat(option.format)
        eventHolder.dispatch(Event.Meta.SubtitleChanged(option.language, option.isActivate))
    }

    /**
     * Value ids index subtitleTrackFormat directly, and the entry is cast to a Subtitle format; a
     * missing language is reported as "unknown".
     */
    private fun asSubtitleSelectedOption(mediaTrack: TrackController.MediaTrack) = when (mediaTrack) {
        is TrackController.MediaTrack.Default -> SubtitleSelectedOption.off
        is TrackController.MediaTrack.Value -> (trackSelector.subtitleTrackFormat[mediaTrack.id] as PlayerTrackSelectorImpl.PlayerTrackFormat.Subtitle).let {
            SubtitleSelectedOption(format = it, language = it.format.language ?: "unknown", isActivate = true)
        }
    }

    /**
     * Empty formats tagged with the video or subtitle renderer type, handed to setTrackFormat when
     * auto video or subtitles off is chosen.
     */
    companion object {
        val DEFAULT_VIDEO_TRACK_FORMAT = PlayerTrackSelectorImpl.PlayerTrackFormat.Empty(
            PlayerTrackSelectorImpl.PlayerTrackFormat.getRendererType(PlayerTrackSelectorImpl.PlayerTrackFormat.Video::class))
        val DEFAULT_SUBTITLE_TRACK_FORMAT = PlayerTrackSelectorImpl.PlayerTrackFormat.Empty(
            PlayerTrackSelectorImpl.PlayerTrackFormat.getRendererType(PlayerTrackSelectorImpl.PlayerTrackFormat.Subtitle::class))
    }

    /**
     * Pairs the format sent to the selector with the quality put in BitrateChanged.
     */
    private data class VideoSelectedOption(val format: PlayerTrackSelectorImpl.PlayerTrackFormat, val videoQuality: Event.VideoQuality) {
        companion object {
            val auto = VideoSelectedOption(DEFAULT_VIDEO_TRACK_FORMAT, Event.VideoQuality.Auto)
        }
    }

    /**
     * Pairs the format with the language and flag put in SubtitleChanged; off carries language
     * "off" and isActivate false.
     */
    private data class SubtitleSelectedOption(val format: PlayerTrackSelectorImpl.PlayerTrackFormat, val language: String, val isActivate: Boolean) {
        companion object {
            // Turning subtitles off was reported as active.
            val off = SubtitleSelectedOption(DEFAULT_SUBTITLE_TRACK_FORMAT, "off", isActivate = false)
        }
    }
}
