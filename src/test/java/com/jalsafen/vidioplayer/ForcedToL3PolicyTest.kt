/*
 * Checks the two ways ForcedToL3Policy forces DRM playback down to L3. A decoder error applies to
 * any video with a DrmConfig until it is reset. The general setting applies only to live streams
 * whose ids are listed, or to every live stream when the list holds the wildcard. The test uses
 * plain JUnit with no Robolectric.
 */
package com.jalsafen.vidioplayer

import com.jalsafen.vidioplayer.api.DrmConfig
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy.Type
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ForcedToL3PolicyTest {
    /**
     * The highest level is L3, so isDeviceMaxL3 holds, and the provider itself reports not forced.
     */
    private val drm = object : VidioMediaDrmProvider {
        override val maxSecurityLevel = "L3"
        override fun isForcedToL3() = false
    }
    /**
     * The DrmConfig makes this video count as a DRM video.
     */
    private val drmVideo = Video(7L, "http://127.0.0.1/v.mpd", drmConfig = DrmConfig("http://127.0.0.1/lic", "s"))
    /**
     * A live DRM copy with id 9, which matches the listed id "9".
     */
    private val liveDrm = drmVideo.copy(id = 9L, isLiveStream = true)

    @Test
    fun onlyDrmVideosAreForcedAfterADecoderError() {
        val policy = ForcedToL3Policy(drm)
        assertTrue(policy.isDeviceMaxL3())
        assertFalse(policy.shouldForceToL3(drmVideo))
        policy.updateType(Type.DecoderException(true))
        assertTrue(policy.shouldForceToL3(drmVideo))
        // The same video without a DrmConfig is not forced even after the decoder error.
        assertFalse(policy.shouldForceToL3(drmVideo.copy(drmConfig = null)))
        policy.resetDecoderException()
        assertFalse(policy.shouldForceToL3(drmVideo))
    }

    @Test
    fun deviceModelSettingForcesOnlyListedLiveStreams() {
        val policy = ForcedToL3Policy(drm)
        policy.updateType(Type.GeneralSetting(true))
        // Ids are compared as text: 9L matches "9" and 10L does not.
        policy.updateLiveStreamingIds(listOf("9"))
        assertTrue(policy.shouldForceToL3(liveDrm))
        assertFalse(policy.shouldForceToL3(liveDrm.copy(id = 10L)))
        // A DRM video that is not live stays unforced under the setting alone.
        assertFalse(policy.shouldForceToL3(drmVideo))
        // The "*" entry matches any live stream id, so 10 is forced as well.
        policy.updateLiveStreamingIds(listOf("*"))
        assertTrue(policy.shouldForceToL3(liveDrm.copy(id = 10L)))
    }
}
