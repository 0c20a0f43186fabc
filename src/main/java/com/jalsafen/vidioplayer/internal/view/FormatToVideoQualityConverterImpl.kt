/*
 * Builds a fixed video quality from a track's bitrate, a label and its capability flag. The label
 * is the master playlist name at the track's index, or the track height if that name is empty.
 */
package com.jalsafen.vidioplayer.internal.view

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.internal.MasterPlaylistTagsProviderFactory
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector

class FormatToVideoQualityConverterImpl(
    private val tagsProviderFactory: MasterPlaylistTagsProviderFactory
) : FormatToVideoQualityConverter {
    override fun convert(track: PlayerTrackSelector.Track.Video): Event.VideoQuality {
        // A new tags provider is created on every convert call rather than kept.
        val provider = tagsProviderFactory.create()
        return Event.VideoQuality.Fixed(
            track.bitrate,
            provider.name(track.info.trackIndex).ifEmpty { track.height.toString() },
            track.isFormatExceedCapabilities
        )
    }
}
