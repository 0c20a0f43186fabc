/*
 * Exposes the video, audio and subtitle tracks that a DefaultTrackSelector has mapped to
 * renderers, and changes which one plays. Every query first resolves a track type to a renderer
 * index through the selector's current mapped track info. It then reads that renderer's track
 * groups and wraps each format in a PlayerTrackFormat that holds its group and track position.
 * setTrackFormat feeds those same positions back as a selection override, so a value only makes
 * sense against the mapping it was read from. Until the selector has mapped tracks, lists come
 * back empty and the renderer index is C.INDEX_UNSET.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.util.MimeTypes
import kotlin.reflect.KClass

/**
 * Holds no state of its own; every read and write goes through the wrapped trackSelector's
 * parameters and current mapped track info.
 */
class PlayerTrackSelectorImpl(private val trackSelector: DefaultTrackSelector) : PlayerTrackSelector {

    /**
     * One selectable track: rendererType says which kind of renderer it targets, and groupIndex
     * with trackIndex locate its format within that renderer's TrackGroupArray, the pair that
     * setSelectionOverride needs.
     */
    sealed class PlayerTrackFormat(
        open val rendererType: Int,
        open val groupIndex: Int,
        open val trackIndex: Int,
        open val format: Format,
    ) {
        abstract val trackName: String

        data class Video(override val groupIndex: Int, override val trackIndex: Int, override val format: Format) :
            PlayerTrackFormat(C.TRACK_TYPE_VIDEO, groupIndex, trackIndex, format) {
            /**
             * For a format 720 pixels high this yields "720p"; the width 1 in %1s only sets a
             * minimum, so longer heights are not cut.
             */
            override val trackName: String
                get() = String.format("%1sp", format.height.toString())
        }

        data class Audio(override val groupIndex: Int, override val trackIndex: Int, override val format: Format) :
            PlayerTrackFormat(C.TRACK_TYPE_AUDIO, groupIndex, trackIndex, format) {
            override val trackName: String
                get() = "Audio"
        }

        data class Subtitle(override val groupIndex: Int, override val trackIndex: Int, override val format: Format) :
            PlayerTrackFormat(C.TRACK_TYPE_TEXT, groupIndex, trackIndex, format) {
            /**
             * Prefers the label, then the language, then falls back to a fixed name.
             */
            override val trackName: String
                get() = when {
                    !format.label.isNullOrBlank() -> format.label!!
                    !format.language.isNullOrBlank() -> format.language!!
                    else -> "Unknown"
                }
        }

        /**
         * Stands for no track of a renderer type, with indices -1 and a blank Format; passed to
         * setTrackFormat it clears the override, and for the text type it also turns the renderer
         * off.
         */
        data class Empty(override val rendererType: Int) : PlayerTrackFormat(rendererType, -1, -1, Format.Builder().build()) {
            override val trackName: String
                get() = ""
        }

        companion object {
            /**
             * Maps a renderer type to the matching subclass at the given position, and any other
             * type to an Empty carrying that type; callers cast the result to the subclass they
             * expect, so rendererType and that subclass must agree.
             */
            fun <T : PlayerTrackFormat> createTrackFormat(
                rendererType: Int,
                groupIndex: Int,
                trackIndex: Int,
                format: Format,
            ): PlayerTrackFormat = when (rendererType) {
                C.TRACK_TYPE_VIDEO -> Video(groupIndex, trackIndex, format)
                C.TRACK_TYPE_AUDIO -> Audio(groupIndex, trackIndex, format)
                C.TRACK_TYPE_TEXT -> Subtitle(groupIndex, trackIndex, format)
                else -> Empty(rendererType)
            }

            /**
             * Matches the exact class: only the three concrete subclasses map to a renderer type,
             * and Empty or anything else gives C.TRACK_TYPE_UNKNOWN.
             */
            fun getRendererType(classType: KClass<out PlayerTrackFormat>): Int = when (classType) {
                Video::class -> C.TRACK_TYPE_VIDEO
                Audio::class -> C.TRACK_TYPE_AUDIO
                Subtitle::class -> C.TRACK_TYPE_TEXT
                else -> C.TRACK_TYPE_UNKNOWN
            }
        }
    }

    /**
     * If no renderer of that type is mapped, the index passed here is C.INDEX_UNSET.
     */
    override fun disableTrackRenderer(rendererType: Int) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setRendererDisabled(
                getRendererIndex(rendererType),
                true,
            ),
        )
    }

    /**
     * Drops formats without a positive height and keeps one entry per height, the first in
     * group-then-track order; for example, two 1080 tracks at different bitrates yield only the
     * first.
     */
    override val videoTrackFormat: List<PlayerTrackFormat.Video> get() = getTrackFormat(C.TRACK_TYPE_VIDEO, "video")
        .filter { it.format.height > 0 }
        .map { it as PlayerTrackFormat.Video }
        .distinctBy { it.format.height }

    override val audioTrackFormat: List<PlayerTrackFormat.Audio> get() = getTrackFormat(C.TRACK_TYPE_AUDIO, "audio")
        .map { it as PlayerTrackFormat.Audio }

    /**
     * True only when tracks have been mapped and the audio type's support level reports that audio
     * tracks exist but none can be played.
     */
    override val isUnsupportedAudioTrack: Boolean get() {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        return mappedTrackInfo != null &&
            mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO) == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
    }

    /**
     * Subtitle tracks without a language are left out, even if they carry a label.
     */
    override val subtitleTrackFormat: List<PlayerTrackFormat.Subtitle> get() = getTrackFormat(C.TRACK_TYPE_TEXT, "text")
        .filter { it.format.language != null }
        .map { it as PlayerTrackFormat.Subtitle }

    override fun getCurrentVideoTrackSelection(trackSelectionArray: TrackSelectionArray): PlayerTrackFormat.Video? =
        getCurrentSelection(trackSelectionArray, C.TRACK_TYPE_VIDEO)

    override fun getCurrentAudioTrackSelection(trackSelectionArray: TrackSelectionArray): PlayerTrackFormat.Audio? =
        getCurrentSelection(trackSelectionArray, C.TRACK_TYPE_AUDIO)

    override fun getCurrentSubtitleTrackSelection(trackSelectionArray: TrackSelectionArray): PlayerTrackFormat.Subtitle? =
        getCurrentSelection(trackSelectionArray, C.TRACK_TYPE_TEXT)

    // Picks the first selection whose selected format belongs to the given renderer type.
    private inline fun <reified T : PlayerTrackFormat> getCurrentSelection(
        trackSelectionArray: TrackSelectionArray,
        rendererType: Int,
    ): T? {
        // An empty array short-circuits to null.
        val length = trackSelectionArray.length
        return if (length > 0) {
            (0 until length)
                .mapNotNull { trackSelectionArray[it] as? ExoTrackSelection }
                .filter { inferPrimaryTrackType(it.selectedFormat) == rendererType }
                .map {
                    // groupIndex comes from searching the renderer's groups for this selection's
                    // TrackGroup, so it is -1 when that group is not among them.
                    PlayerTrackFormat.createTrackFormat<T>(
                        rendererType = rendererType,
                        groupIndex = it.getGroupIndex(rendererType),
                        trackIndex = it.selectedIndexInTrackGroup,
                        format = it.selectedFormat,
                    ) as T
                }
                .firstOrNull()
        } else {
            null
        }
    }

    private fun TrackSelection.getGroupIndex(rendererType: Int): Int = getTrackGroups(rendererType).indexOf(trackGroup)

    // Guesses the track type from the mime type, then the codecs, then the video/audio properties.
    private fun inferPrimaryTrackType(format: Format): Int {
        val trackType = MimeTypes.getTrackType(format.sampleMimeType)
        if (trackType != C.TRACK_TYPE_UNKNOWN) {
            return trackType
        }
        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_VIDEO
        }
        if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_AUDIO
        }
        // For example, a format with no mime type and no codecs but a width of 1920 is treated as
        // video.
        if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            return C.TRACK_TYPE_VIDEO
        }
        return if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            C.TRACK_TYPE_AUDIO
        } else {
            C.TRACK_TYPE_UNKNOWN
        }
    }

    /**
     * The extension string, not the renderer type, decides which subclass each format becomes;
     * only "video", "audio" and "text" produce entries.
     */
    private fun getTrackFormat(rendererType: Int, trackExtensionType: String) = getTrackGroups(rendererType)
        .getPlayerTrackFormat(trackExtensionType)

    private fun getTrackGroups(rendererType: Int): List<TrackGroup> {
        val trackGroupArray = getTrackGroupArray(rendererType)
        return (0 until trackGroupArray.length).map { trackGroupArray[it] }
    }

    private fun getTrackGroupArray(rendererType: Int): TrackGroupArray {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val rendererIndex = getRendererIndex(rendererType)
        return mappedTrackInfo?.getTrackGroups(rendererIndex) ?: TrackGroupArray.EMPTY
    }

    private fun List<TrackGroup>.getPlayerTrackFormat(trackExtensionType: String): List<PlayerTrackFormat> {
        val trackFormats = mutableListOf<PlayerTrackFormat>()
        // mapIndexed is used only for its index; its result is discarded, and entries are
        // collected into trackFormats in group order, then in track order within each group.
        mapIndexed { groupIndex, trackGroup ->
            (0 until trackGroup.length).forEach { trackIndex ->
                val format = trackGroup.getFormat(trackIndex)
                trackFormats.add(
                    when (trackExtensionType) {
                        "video" -> PlayerTrackFormat.Video(groupIndex, trackIndex, format)
                        "audio" -> PlayerTrackFormat.Audio(groupIndex, trackIndex, format)
                        "text" -> PlayerTrackFormat.Subtitle(groupIndex, trackIndex, format)
                        else -> PlayerTrackFormat.Empty(C.TRACK_TYPE_UNKNOWN)
                    },
                )
            }
        }
        // Empty entries come from an unrecognized extension string and are removed here, so such a
        // string gives an empty list.
        return trackFormats.filter { it !is PlayerTrackFormat.Empty }
    }

    /**
     * Returns the first renderer whose type matches; for example, with renderers [video, audio,
     * text] the text type gives 2.
     */
    private fun getRendererIndex(rendererType: Int): Int {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        return (0 until (mappedTrackInfo?.rendererCount ?: 0))
            .map { rendererIndex ->
                rendererIndex to mappedTrackInfo?.getRendererType(rendererIndex)
            }
            .filter { pair ->
                pair.second == rendererType
            }
            .map { pair -> pair.first }
            .firstOrNull()
            ?: C.INDEX_UNSET
    }

    /**
     * Builds on the current parameters, so overrides for other renderers stay in place.
     */
    override fun setTrackFormat(trackFormat: PlayerTrackFormat) {
        val parametersBuilder = trackSelector.buildUponParameters()
        val builder = applyNewTrackFormatToParameter(trackFormat, parametersBuilder)
        trackSelector.setParameters(builder)
    }

    private fun applyNewTrackFormatToParameter(
        trackFormat: PlayerTrackFormat,
        parametersBuilder: DefaultTrackSelector.Parameters.Builder,
    ): DefaultTrackSelector.Parameters.Builder {
        val rendererType = trackFormat.rendererType
        val trackGroupArray = getTrackGroupArray(rendererType)
        val rendererIndex = getRendererIndex(rendererType)
        // Only an Empty subtitle choice disables its renderer; an Empty video or audio choice just
        // clears the override and leaves the renderer enabled.
        val isDisabled = trackFormat.rendererType == C.TRACK_TYPE_TEXT && trackFormat is PlayerTrackFormat.Empty

        return parametersBuilder.apply {
            // Clearing first drops any earlier override on this renderer's groups before the new
            // one, if any, is set.
            clearSelectionOverride(rendererIndex, trackGroupArray)
            // Passing false here also re-enables a renderer when a real track is chosen, undoing
            // an earlier disable.
            setRendererDisabled(rendererIndex, isDisabled)

            if (trackFormat !is PlayerTrackFormat.Empty) {
                setSelectionOverride(
                    rendererIndex,
                    trackGroupArray,
                    DefaultTrackSelector.SelectionOverride(trackFormat.groupIndex, trackFormat.trackIndex),
                )
            }
        }
    }
}
