/*
 * Decides whether a video should play with DRM forced to the L3 security level, using flags that
 * callers set. updateType routes each Type to one flag. GeneralSetting and StutterDetected write
 * the same flag, so the later call wins. shouldForceToL3 combines the flags for DRM videos only.
 * It forces L3 when the device supports only L3, after a decoder exception, or for live streams
 * when the model flag is set and the id is listed.
 */
package com.jalsafen.vidioplayer.internal.persistence

import androidx.annotation.VisibleForTesting

import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider

import javax.inject.Inject

import androidx.media3.common.MediaItem

internal class ForcedToL3Policy @Inject constructor(
    private val mediaDrmProvider: VidioMediaDrmProvider
) {
    @VisibleForTesting
    internal var deviceModelForceL3: Boolean = false

    @VisibleForTesting
    internal var liveStreamingIdForceL3 = emptyList<String>()

    @VisibleForTesting
    internal var hasDecoderException: Boolean = false

    @VisibleForTesting
    internal var deviceOnlySupportL3: Boolean = false

    fun isDeviceMaxL3(): Boolean {
        // Exact, case-sensitive match against "L3"; any other reported level gives false.
        return mediaDrmProvider.maxSecurityLevel == "L3"
    }

    fun updateType(type: Type) = when (type) {
        is Type.GeneralSetting -> deviceModelForceL3 = type.forcedToL3
        is Type.DecoderException -> hasDecoderException = type.forcedToL3
        is Type.DeviceSupportL3Only -> deviceOnlySupportL3 = type.forcedToL3
        is Type.StutterDetected -> deviceModelForceL3 = type.forcedToL3
    }

    /**
     * Clears only the decoder flag; the other flags keep their values.
     */
    fun resetDecoderException() {
        updateType(Type.DecoderException(false))
    }

    fun updateLiveStreamingIds(forcedToL3LsId: List<String>) {
        this.liveStreamingIdForceL3 = forcedToL3LsId
    }

    /**
     * Example: a DRM live video with id 42, the model flag set and the list ["*"] gives true. With
     * the list ["7"] it gives false, unless the only-L3 or decoder flag is set. A non-DRM video
     * always gives false.
     */
    fun shouldForceToL3(video: Video?): Boolean {
        if (video == null) return false

        val isDrm = video.isDrm
        val isLiveStream = video.isLiveStream
        val wildcardLivestream = liveStreamingIdForceL3.isWildCard() || liveStreamingIdForceL3.contains(video.id.toString())
        return (isDrm && deviceOnlySupportL3) || isDrm && (hasDecoderException || (isLiveStream && deviceModelForceL3 && wildcardLivestream))
    }

    @VisibleForTesting
    internal fun shouldDownloadAsL3(mediaItem: MediaItem): Boolean {
        // Unlike shouldForceToL3, this ignores decoder exceptions and live-stream ids. It needs
        // only a DRM configuration plus the only-L3 flag.
        return mediaItem.localConfiguration?.drmConfiguration != null && deviceOnlySupportL3
    }

    sealed class Type(open val forcedToL3: Boolean) {
        /**
         * Used when device can force to run as L3.
         */
        data class GeneralSetting(override val forcedToL3: Boolean) : Type(forcedToL3)
        /**
         * Used when received decoder exception indicating
         * to force to L3.
         */
        data class DecoderException(override val forcedToL3: Boolean) : Type(forcedToL3)

        /**
         * Defaults to true, so DeviceSupportL3Only() with no argument turns the flag on.
         */
        data class DeviceSupportL3Only(override val forcedToL3: Boolean = true) : Type(forcedToL3)

        data class StutterDetected(override val forcedToL3: Boolean) : Type(forcedToL3)
    }

    private val Video.isDrm: Boolean
        get() = drmConfig != null

    /**
     * Only the first entry is checked, so a "*" later in the list acts as an ordinary id.
     */
    private fun List<String>.isWildCard(): Boolean = firstOrNull() == "*"
}
