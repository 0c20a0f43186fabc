package com.jalsafen.vidioplayer.internal.utils

import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory

/** Sets the DRM sessions of the next video up for playback, on L3 when asked or when the device is held to L3. */
internal class VidioDrmManager(
    private val drmSessionManagerProvider: VidioDrmSessionManagerProviderFactory,
    private val vidioMediaDrmProvider: VidioMediaDrmProvider,
) {
    fun prepareForPlayback(forceToL3: Boolean) {
        drmSessionManagerProvider.createForPlayback(forceToL3 || vidioMediaDrmProvider.isForcedToL3())
    }

    fun interface Factory {
        fun create(drmSessionManagerProvider: VidioDrmSessionManagerProviderFactory, vidioMediaDrmProvider: VidioMediaDrmProvider): VidioDrmManager
    }
}
