package com.jalsafen.vidioplayer.api.codec

import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException
import com.jalsafen.vidioplayer.api.VidioPlayerConfig

/**
 * The decoder errors after which the failing decoder is left out and playback refreshed: only
 * when the config turns decoder fallback on.
 */
class MediaCodecExcludePolicy(private val config: VidioPlayerConfig) {
    val exceptionClasses: List<Class<out Throwable>>
        get() = if (config.enableFallbackDecoder) {
            listOf(MediaCodecVideoDecoderException::class.java, MediaCodecRenderer.DecoderInitializationException::class.java)
        } else {
            emptyList()
        }

    fun isWhitelistedException(throwable: Throwable): Boolean = exceptionClasses.contains(throwable::class.java)
}
