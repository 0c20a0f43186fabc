package com.jalsafen.vidioplayer.internal.ads

import android.view.ViewGroup
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider

/** The ad view the media source factory asks for: the one of the view currently set, if any. */
internal class VidioAdViewDelegator : AdViewProvider {
    private var adViewProvider: AdViewProvider? = null

    fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        this.adViewProvider = adViewProvider
    }

    override fun getAdViewGroup(): ViewGroup? = adViewProvider?.adViewGroup

    override fun getAdOverlayInfos(): List<AdOverlayInfo> = adViewProvider?.adOverlayInfos.orEmpty()
}
