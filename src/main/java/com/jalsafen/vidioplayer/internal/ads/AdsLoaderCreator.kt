package com.jalsafen.vidioplayer.internal.ads

import android.content.Context
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerConfig

/** Creates the IMA ads loader for a video's ad config, with the config's VAST and ad media timeouts. */
internal class AdsLoaderCreator(private val context: Context, private val config: VidioPlayerConfig) {
    fun create(adsConfig: Video.Ad): AdsLoader? = ImaAdsLoader.Builder(context)
        .setVastLoadTimeoutMs(config.vastLoadTimeoutMs.toInt())
        .setMediaLoadTimeoutMs(config.vastMediaLoadTimeoutMs.toInt())
        .build()

    fun interface Factory {
        fun create(config: VidioPlayerConfig): AdsLoaderCreator
    }
}
