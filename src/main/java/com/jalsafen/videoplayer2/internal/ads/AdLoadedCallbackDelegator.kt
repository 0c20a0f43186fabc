/*
 * Contract for building an IMA ads-loaded listener, exposing the manager it receives and detaching
 * it later.
 */
package com.jalsafen.videoplayer2.internal.ads

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager

internal interface AdLoadedCallbackDelegator {
    fun create(): AdsLoader.AdsLoadedListener
    fun getAdsManager(): AdsManager?
    fun releaseListener()
}
