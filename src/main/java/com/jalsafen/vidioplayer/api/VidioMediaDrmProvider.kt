package com.jalsafen.vidioplayer.api

/** The device's media DRM: its highest security level ("L1"/"L3") and whether playback is forced to L3. */
interface VidioMediaDrmProvider {
    val maxSecurityLevel: String

    fun isForcedToL3(): Boolean
}
