package com.jalsafen.videoplayer2.newplayer.internal

import com.google.android.exoplayer2.Format

/** One track the player can pick: its group, its index in the group, and its format. */
data class VideoTrackDetail(val groupIndex: Int, val trackIndex: Int, val format: Format)
