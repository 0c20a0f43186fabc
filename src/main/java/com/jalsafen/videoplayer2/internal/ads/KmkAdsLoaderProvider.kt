/*
 * Holds a single AdsLoader set from outside and hands it to the player for every ads
 * configuration, or null before one is set.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ads.AdsLoader

internal class KmkAdsLoaderProvider : AdsLoader.Provider {

    private var adsLoader: AdsLoader? = null

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        return adsLoader
    }

    fun setAdsLoader(adsLoader: AdsLoader?) {
        this.adsLoader = adsLoader
    }
}
