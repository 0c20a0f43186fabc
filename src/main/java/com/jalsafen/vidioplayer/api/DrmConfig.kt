/*
 * Pairs a DRM url with a secret string in one data value.
 */
package com.jalsafen.vidioplayer.api

data class DrmConfig(
    val url: String,
    val secret: String,
)
