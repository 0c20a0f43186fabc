/*
 * Shared default entries for the track lists: video defaults to an automatic choice and subtitles
 * default to off.
 */
package com.jalsafen.vidioplayer.api

object DefaultTrack {
    const val TRACK_AUTO = "Auto"
    const val TRACK_OFF = "Off"

    val DEFAULT_VIDEO_TRACK =
        TrackController.MediaTrack.Default(
            name = TRACK_AUTO, type = TrackController.TrackType.Video
        )
    val DEFAULT_SUBTITLE_TRACK =
        TrackController.MediaTrack.Default(
            name = TRACK_OFF, type = TrackController.TrackType.Subtitle
        )
}
