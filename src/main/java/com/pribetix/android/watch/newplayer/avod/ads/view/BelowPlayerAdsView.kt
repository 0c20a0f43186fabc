/*
 * Renders a native ad below the player. bindAd first registers the binding's views as the ad
 * view's star rating, icon, headline, price and call-to-action slots. It then fills those slots
 * from the ad, hands the ad to the ad view and reveals the layout. Registration has to come first
 * because the casts below read the views back from the ad view.
 */
package com.pribetix.android.watch.newplayer.avod.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import com.google.android.gms.ads.nativead.NativeAd
import com.pribetix.android.databinding.BelowPlayerAdsBinding
import com.pribetix.chat.util.ImageLoader

class BelowPlayerAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BelowPlayerAdsBinding = BelowPlayerAdsBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bindAd(nativeAd: NativeAd) {
        val adView = binding.vNativeAdView
        adView.setStarRatingView(binding.vStarRating)
        adView.setIconView(binding.vIcon)

        adView.setHeadlineView(binding.vHeadline)
        adView.setPriceView(binding.vPrice)
        adView.setCallToActionView(binding.vCallToAction)

        // A null rating leaves the star view as laid out; a rating of 0 or less hides it and shows
        // the extra spacer by the price, e.g. 4.5 sets 4.5 stars while 0.0 hides the stars.
        nativeAd.starRating?.also {
            if (it > 0) {
                (adView.starRatingView as AppCompatRatingBar).rating = it.toFloat()
            } else {
                adView.starRatingView.visibility = View.GONE
                binding.vPriceExtraSpace.visibility = View.VISIBLE
            }
        }
        (adView.headlineView as TextView).text = nativeAd.headline
        // A price of exactly "0" is shown as "Free", while a null price leaves the price text as
        // laid out.
        nativeAd.price?.also {
            (adView.priceView as TextView).text = if (it == "0") "Free" else it
        }
        (adView.callToActionView as Button).text = nativeAd.callToAction ?: ""
        nativeAd.icon?.also { adImage ->
            ImageLoader.ImageRequest((adView.iconView as AppCompatImageView).apply { setImageDrawable(adImage.drawable) }).roundCorners(4f)
        }
        adView.setNativeAd(nativeAd)
        binding.vLayoutNativeBelowPlayer.visibility = VISIBLE
    }
}
