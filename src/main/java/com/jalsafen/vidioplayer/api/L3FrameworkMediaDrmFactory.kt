package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.drm.o_2

class L3FrameworkMediaDrmFactory(
    private val frameworkMediaDrm: o_2,
) {

    /**
     * Returns the wrapped framework media drm after calling [o_2.o] on it.
     *
     * @return the wrapped [o_2].
     */
    fun create(): o_2 {
        // o() runs again on every create() call against that same shared instance.
        frameworkMediaDrm.o()
        return frameworkMediaDrm
    }

    companion object {
        const val SECURITY_LEVEL_L3 = "L3"
    }
}
