package com.jalsafen.vidioplayer.internal.ads

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader

/** Hands the media source factory the ads loader the player set up for the current video. */
internal class VidioAdsLoaderProvider : AdsLoader.Provider {
    private var adsLoader: AdsLoader? = null

    fun setAdsLoader(adsLoader: AdsLoader?) {
        this.adsLoader = adsLoader
    }

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? = adsLoader
}
