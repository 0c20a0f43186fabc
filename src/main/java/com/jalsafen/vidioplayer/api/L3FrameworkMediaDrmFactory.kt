package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.drm.FrameworkMediaDrm

class L3FrameworkMediaDrmFactory(
    private val frameworkMediaDrm: FrameworkMediaDrm,
) {

    /**
     * Returns the wrapped framework media drm after acquiring it once more.
     *
     * @return the wrapped [FrameworkMediaDrm].
     */
    fun create(): FrameworkMediaDrm {
        // acquire() runs again on every create() call against that same shared instance.
        frameworkMediaDrm.acquire()
        return frameworkMediaDrm
    }

    companion object {
        const val SECURITY_LEVEL_L3 = "L3"
    }
}
