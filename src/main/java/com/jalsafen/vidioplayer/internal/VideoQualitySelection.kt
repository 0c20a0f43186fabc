/*
 * Contract for keeping the current video quality in step with the player's track info.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.Tracks

import com.jalsafen.vidioplayer.api.Event

interface VideoQualitySelection {
    val currentVideoQuality: Event.VideoQuality
    fun changeMyTrack(tracksInfo: Tracks)
}
