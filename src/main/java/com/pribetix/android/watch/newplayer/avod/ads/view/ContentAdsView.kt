/*
 * Renders a native ad with media, headline and advertiser inside the content area. bindAd attaches
 * these views to the ad view, fills them, registers the ad, and then makes both the container and
 * the ad view visible.
 */
package com.pribetix.android.watch.newplayer.avod.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.pribetix.android.databinding.ContentAdsBinding
import shared.util.log.Logger

class ContentAdsView : FrameLayout {

    private val binding: ContentAdsBinding

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ContentAdsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindAd(ad: NativeAd) {
        val adView = binding.vNativeAdView
        adView.setMediaView(binding.vMedia)
        adView.setHeadlineView(binding.vHeadline)
        adView.setAdvertiserView(binding.vAdvertiser)

        // A failure while setting the media content is logged and swallowed, so the headline,
        // advertiser and visibility steps still run.
        try {
            adView.mediaView?.setMediaContent(ad.mediaContent)
        } catch (e: Exception) {
            Logger.d("ContentAdsView", "Fail load ad image", e)
        }
        (adView.headlineView as TextView).text = ad.headline ?: ""
        (adView.advertiserView as TextView).text = ad.advertiser ?: ""
        // The text above is set before registering the ad, and a missing headline or advertiser
        // becomes empty text rather than keeping a previous value.
        adView.setNativeAd(ad)

        binding.vNativeWatchAdContainer.visibility = VISIBLE
        adView.visibility = VISIBLE
    }
}
