/*
 * Builds a fixed video quality from a track format, labelled with the master playlist's name for
 * that track or else its height.
 */
package com.jalsafen.videoplayer2.internal.view

import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.internal.MasterPlaylistTagsProviderFactory
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl

internal class FormatToVideoQualityConverterImpl(
    private val tagsProviderFactory: MasterPlaylistTagsProviderFactory
) : FormatToVideoQualityConverter {
    override fun convert(format: PlayerTrackSelectorImpl.PlayerTrackFormat.Video): Event.VideoQuality {
        val videoFormat = format.format
        // The tags provider is obtained from the factory on each conversion.
        val name = tagsProviderFactory.create().name(format.trackIndex)

        return Event.VideoQuality.Fixed(
            bitrate = videoFormat.bitrate,
            desc = if (name.isEmpty()) videoFormat.height.toString() else name
        )
    }
}
