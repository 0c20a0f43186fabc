/*
 * Builds a fixed video quality event from the video track's bitrate and its supported-bitrate
 * flag.
 */
package com.jalsafen.vidioplayer.internal.view

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector

class TrackToVideoQualityConverterImpl : TrackToVideoQualityConverter {

    override fun convert(
        track: PlayerTrackSelector.Track.Video,
        mediaTrack: TrackController.MediaTrack?
    ): Event.VideoQuality {
        return Event.VideoQuality.Fixed(
            track.bitrate,
            mediaTrack?.name ?: Event.VideoQuality.Auto.label,
            track.isSupportedBitrate
        )
    }
}
