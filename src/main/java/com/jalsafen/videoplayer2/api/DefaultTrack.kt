package com.jalsafen.videoplayer2.api

/**
 * Default media track
 *
 * @property DEFAULT_VIDEO_TRACK
 * @property DEFAULT_SUBTITLE_TRACK
 */
object DefaultTrack {
    /**
     * Video track property
     *
     * @return defined video track property
     */
    val DEFAULT_VIDEO_TRACK = TrackController.MediaTrack.Default(
        "Auto",
        TrackController.TrackType.Video
    )

    /**
     * Subtitle track property
     *
     * @return defined subtitle track property
     */
    val DEFAULT_SUBTITLE_TRACK = TrackController.MediaTrack.Default(
        "Off",
        TrackController.TrackType.Subtitle
    )
}
