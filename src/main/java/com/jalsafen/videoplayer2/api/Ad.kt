package com.jalsafen.videoplayer2.api

/**
 * The ad of a [Video]: its tag URL, whether the player adds its own skip button, the highest ad
 * bitrate (0 or less: no limit) and whether the ad UI is hidden. Ads state is kept per equal Ad.
 */
data class Ad(
    val url: String,
    val enableCustomSkipButton: Boolean = false,
    val maxBitrate: Int = 0,
    val hideController: Boolean = false,
)
