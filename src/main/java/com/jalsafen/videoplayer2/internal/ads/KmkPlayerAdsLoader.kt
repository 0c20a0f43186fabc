/*
 * Wraps another AdsLoader and forwards each AdsLoader method it overrides to it unchanged, adding
 * one behavior: it remembers the arguments of the latest start call. When onAdLoadError is
 * invoked, it passes those arguments to the inner loader's start again, retrying the load. stop
 * clears the remembered arguments first, so an error that arrives after stop, or before any start,
 * triggers no restart.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

class KmkPlayerAdsLoader(private val dfpAdsLoader: AdsLoader) :
    AdsLoader, Player.Listener, AdsLoader.EventListener {

    /**
     * Arguments of the most recent start; null before start and after stop.
     */
    private var servedAdInfo: ServedAdsInfo? = null

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        // Was empty, so the inner loader never heard that an ad was prepared.
        dfpAdsLoader.handlePrepareComplete(adsMediaSource, adGroupIndex, adIndexInAdGroup)
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        dfpAdsLoader.handlePrepareError(adsMediaSource, adGroupIndex, adIndexInAdGroup, exception)
    }

    override fun onAdLoadError(error: AdsMediaSource.AdLoadException, dataSpec: DataSpec) {
        // Retries with the same source, tag, id, view provider and listener; the error and
        // dataSpec arguments are not inspected.
        servedAdInfo?.let {
            dfpAdsLoader.start(it.adsMediaSource, it.adTagDataSpec, it.adsId, it.adViewProvider, it.eventListener)
        }
    }

    override fun release() {
        dfpAdsLoader.release()
    }

    override fun setPlayer(player: Player?) {
        dfpAdsLoader.setPlayer(player)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        dfpAdsLoader.setSupportedContentTypes(*contentTypes)
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // Saved before delegating so the arguments are kept for a retry; a second start overwrites
        // the first.
        servedAdInfo = ServedAdsInfo(
            adsMediaSource, adTagDataSpec, adsId, adViewProvider, eventListener
        )
        dfpAdsLoader.start(adsMediaSource, adTagDataSpec, adsId, adViewProvider, eventListener)
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        // Cleared before delegating so a later load error cannot restart a stopped source.
        servedAdInfo = null
        dfpAdsLoader.stop(adsMediaSource, eventListener)
    }

    private data class ServedAdsInfo(
        val adsMediaSource: AdsMediaSource,
        val adTagDataSpec: DataSpec,
        val adsId: Any,
        val adViewProvider: AdViewProvider,
        val eventListener: AdsLoader.EventListener
    )
}
