package com.jalsafen.vidioplayer.internal

/** A player's progress: content duration and a position, both in milliseconds. */
data class ProgressData(
    val durationInMilliSecond: Long,
    val currentPositionInMilliSecond: Long,
)
