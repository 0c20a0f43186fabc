package com.pribetix.android.v4.videodetail

/** A player event to track: its name and its value (a percentage watched, seconds watched, a position). */
data class PlayerEventTracker(val event: String, val value: Long)
