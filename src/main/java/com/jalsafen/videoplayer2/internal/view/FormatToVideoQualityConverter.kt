/*
 * Defines conversion of a video track format into a quality event, plus a helper that looks up a
 * track's playlist name.
 */
package com.jalsafen.videoplayer2.internal.view

import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.internal.MasterPlaylistTagsProvider
import com.jalsafen.videoplayer2.internal.PlayerTrackSelectorImpl

interface FormatToVideoQualityConverter {
    fun convert(format: PlayerTrackSelectorImpl.PlayerTrackFormat.Video): Event.VideoQuality
}

internal fun MasterPlaylistTagsProvider.name(trackIndex: Int): String {
    // An index outside names() yields an empty string instead of throwing.
    return names().getOrNull(trackIndex)?.name ?: ""
}
