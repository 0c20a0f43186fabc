/*
 * Declares how a selected video track becomes the quality value that events report.
 */
package com.jalsafen.vidioplayer.internal.view

import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector

interface FormatToVideoQualityConverter {

    fun convert(track: PlayerTrackSelector.Track.Video): Event.VideoQuality

}
