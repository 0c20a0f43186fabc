package com.jalsafen.vidioplayer.api

import androidx.media3.common.Format

/** Holds facts about what the player is playing. */
interface PlayerMetaHolder {
    /** The format of the video track now playing; null before one is chosen. */
    fun getVideoFormat(): Format?
}
