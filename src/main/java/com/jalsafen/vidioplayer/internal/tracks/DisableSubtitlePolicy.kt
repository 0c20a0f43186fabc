package com.jalsafen.vidioplayer.internal.tracks

import com.jalsafen.vidioplayer.api.Video

/** Turns subtitles off for a video when the policy says so, before it is served. */
internal fun interface DisableSubtitlePolicy {
    fun shouldDisabledSubtitle(video: Video)
}
