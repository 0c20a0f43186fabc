/*
 * Fills an inflated native-ad layout from a NativeAd and then reveals it. bindNativeAd registers
 * the image, headline and brand views with the NativeAdView, sets the media content, fills the
 * text views and hands the ad over last, so the ad is attached only after its asset views are
 * registered and filled.
 */
package com.pribetix.android.watch.newplayer.vod.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.pribetix.android.R
import databinding.ContentAdsViewBinding
import logging.Logger

class ContentAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching and added in init, so the view holds exactly one copy of the
     * layout.
     */
    private val binding =
            ContentAdsViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    fun bindNativeAd(ad: NativeAd) {
        // The cast only succeeds if the layout's root is a NativeAdView.
        val adView = binding.root as NativeAdView

        adView.setMediaView(binding.vAdImage)
        adView.j(binding.vAdHeadline)
        adView.h(binding.vAdBrand)

        // A failure here is only logged, so the text fields and the ad are still bound without
        // media.
        try {
            ad.mediaContent?.let {
                adView.mediaView?.setMediaContent(it)
            }
        } catch (ex: Exception) {
            Logger.d("ContentAdsView", "Fail load ad image", ex)
        }

        binding.vAdImage.setBackgroundColor(
            ContextCompat.getColor(context, R.color.backgroundNativeStream)
        )
        (adView.c() as TextView).text = ad.headline ?: ""
        (adView.a() as TextView).text = ad.advertiser ?: ""

        adView.setNativeAd(ad)

        // Both the container and the ad view start hidden until an ad has been fully bound.
        binding.vNativeWatchAdContainer.visibility = View.VISIBLE
        adView.visibility = View.VISIBLE
    }
}
