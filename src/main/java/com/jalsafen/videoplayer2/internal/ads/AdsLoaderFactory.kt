/*
 * Builds the player's ad loader for one Ad. A dispatcher tied to the ad URL, event holder and
 * player receives the IMA events, and the IMA loader is wrapped in DfpAdsLoader and then
 * KmkPlayerAdsLoader. With a custom skip button, events first pass through a skip-button delegator
 * on the overlay, whose discard action calls back into the DfpAdsLoader.
 */
package com.jalsafen.videoplayer2.internal.ads

import android.content.Context
import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.jalsafen.videoplayer2.api.Ad
import com.jalsafen.videoplayer2.internal.KmkPlayerEventHolder
import com.jalsafen.videoplayer2.internal.ads.dfp.DfpAdsLoader
import com.jalsafen.videoplayer2.internal.ads.dfp.DfpAdsSkipButtonEventListenerDelagator

internal class AdsLoaderFactory(
    private val context: Context,
    private val eventHolder: KmkPlayerEventHolder,
    private val player: ExoPlayer
) {

    private fun createDfpAdsLoader(ad: Ad, adEventDispatcher: KmkAdsEventDispatcher, adOverlay: ViewGroup): DfpAdsLoader {
        val adEventListener: AdEvent.AdEventListener = if (ad.enableCustomSkipButton) {
            DfpAdsSkipButtonEventListenerDelagator(adEventDispatcher, adOverlay, player)
        } else {
            adEventDispatcher
        }

        val builder = ImaAdsLoader.Builder(context).setAdEventListener(adEventListener)
        // A bitrate of zero or below keeps the IMA default.
        if (ad.maxBitrate > 0) {
            builder.setMaxMediaBitrate(ad.maxBitrate)
        }

        val adsLoader = builder.build()
        val dfpAdsLoader = DfpAdsLoader(
            adsLoader,
            adEventDispatcher,
            AdLoadedCallbackDelegatorImpl(adEventDispatcher, ad.hideController)
        )
        // The discard action is attached after construction because it needs the DfpAdsLoader,
        // which is built from this listener's loader. The cast holds because this same flag chose
        // the delegator above.
        if (ad.enableCustomSkipButton) {
            (adEventListener as DfpAdsSkipButtonEventListenerDelagator).setDiscardAction {
                dfpAdsLoader.discardAd()
            }
        }
        return dfpAdsLoader
    }

    fun create(ad: Ad, adOverlay: ViewGroup): AdsLoader {

        val kmkAdsEventDispatcher = KmkAdsEventDispatcher(ad.url, eventHolder, player)

        val googleDfpAdsLoader = createDfpAdsLoader(ad, kmkAdsEventDispatcher, adOverlay)
        return KmkPlayerAdsLoader(googleDfpAdsLoader)
    }
}
