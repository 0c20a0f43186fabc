/*
 * Supplies the IMA listener that, on each ads load, stores the new manager and sends its ad errors
 * to the shared dispatcher. When the controller is hidden, it also initializes the manager with
 * the default ad UI disabled. releaseListener later removes that error routing.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

internal class AdLoadedCallbackDelegatorImpl(
    private val eventDispatcher: KmkAdsEventDispatcher,
    private val hideController: Boolean
) : AdLoadedCallbackDelegator {
    /**
     * Null until the listener first fires; each later load replaces it.
     */
    private var adsManager: AdsManager? = null

    override fun create(): AdsLoader.AdsLoadedListener {
        return AdsLoader.AdsLoadedListener { event ->
            val loadedAdsManager = event.adsManager
            loadedAdsManager.addAdErrorListener(eventDispatcher)
            adsManager = loadedAdsManager

            val adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings()
            if (hideController) {
                adsRenderingSettings.setDisableUi(true)
                adsManager?.init(adsRenderingSettings)
            }
        }
    }

    override fun getAdsManager(): AdsManager? {
        return adsManager
    }

    override fun releaseListener() {
        // Does nothing when no ads have loaded yet.
        adsManager?.removeAdErrorListener(eventDispatcher)
    }
}
