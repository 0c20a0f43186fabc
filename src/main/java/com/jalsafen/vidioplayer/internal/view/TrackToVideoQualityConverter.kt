/*
 * Declares one conversion from a player video track, plus an optional controller media track, into
 * a video quality event.
 */
package com.jalsafen.vidioplayer.internal.view

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.TrackController
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector

interface TrackToVideoQualityConverter {

    fun convert(
        track: PlayerTrackSelector.Track.Video,
        mediaTrack: TrackController.MediaTrack?
    ): Event.VideoQuality
}
