package com.pribetix.kmm.fluidwatch.api

/** What the fluid watch page plays: a video, or a livestream (live now or not). */
sealed class FluidWatchContentType {
    data class Video(val id: String) : FluidWatchContentType()
    data class Livestream(val id: String, val isLive: Boolean) : FluidWatchContentType()
}
