package sn

import com.google.android.gms.ads.nativead.NativeAd

/** The live page's header, as its presenter drives it. */
interface HeaderView {
    fun showProgramTitle(programTitle: String)

    fun showDescription(description: String)

    fun showPrimaryInfo(primaryInfo: String)

    fun hidePrimaryInfo()

    fun showViewerCount(count: Int, liveStreamStatus: Boolean)

    fun hideSecondaryInfo()

    fun showAd(ad: NativeAd)
}
