package com.pribetix.android.v3.live.playback

/** Where a live playback error came from. */
enum class ErrorSource { Stream, Player }
