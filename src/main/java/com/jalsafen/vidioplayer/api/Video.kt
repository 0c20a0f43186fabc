package com.jalsafen.vidioplayer.api

/**
 * A video the player can serve: its id, stream url, optional ad config (VAST url), optional DRM
 * license config and whether it is a live stream.
 */
data class Video(
    val id: Long,
    val url: String,
    val ad: Ad? = null,
    val drmConfig: DrmConfig? = null,
    val isLiveStream: Boolean = false,
) {
    data class Ad(val url: String)
}
