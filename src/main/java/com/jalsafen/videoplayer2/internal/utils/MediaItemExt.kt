package com.jalsafen.videoplayer2.internal.utils

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.jalsafen.videoplayer2.download.internal.WelmeLixLicense
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger

/**
 * Attaches Widevine DRM using the WelmeLix license server; the secret travels only in the license
 * request headers, never in the URI.
 */
internal fun MediaItem.Builder.addDrmConfiguration(secret: String): MediaItem.Builder {
    KmkPlayerLogger.i("Setting up DRM for media item")
    return this.setDrmConfiguration(
        MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(WelmeLixLicense.uri)
            .setLicenseRequestHeaders(
                WelmeLixLicense.constructRequestHeader(secret),
            )
            .build(),
    )
}
