/*
 * inflate builds the layout and adds it to a parent if asked. It then finds each view once and
 * passes them to the private constructor as final fields.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.pribetix.android.R

/** The native ad under the player (R.layout.below_player_ads). */
class BelowPlayerAdsBinding private constructor(
    private val rootView: View,
    @JvmField val vLayoutNativeBelowPlayer: View,
    @JvmField val vNativeAdView: NativeAdView,
    @JvmField val vIcon: ImageView,
    @JvmField val vHeadline: TextView,
    @JvmField val vStarRating: AppCompatRatingBar,
    @JvmField val vPriceExtraSpace: View,
    @JvmField val vPrice: TextView,
    @JvmField val vCallToAction: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BelowPlayerAdsBinding {
            // The parent here only shapes the root's layout params. Attaching happens on the next
            // line, so the same path serves both values of attachToParent.
            val root = inflater.inflate(R.layout.below_player_ads, parent, false)
            // If attachToParent is true but parent is null, ?. skips addView and the root is
            // returned unattached.
            if (attachToParent) parent?.addView(root)
            // Arguments are evaluated left to right, so the first id missing from the layout
            // throws NullPointerException and no binding is returned.
            return BelowPlayerAdsBinding(root, root.findViewById(R.id.v_layout_native_below_player)!!,
                root.findViewById(R.id.v_native_ad_view)!!, root.findViewById(R.id.v_icon)!!,
                root.findViewById(R.id.v_headline)!!, root.findViewById(R.id.v_star_rating)!!,
                root.findViewById(R.id.v_price_extra_space)!!, root.findViewById(R.id.v_price)!!,
                root.findViewById(R.id.v_call_to_action)!!)
        }
    }
}
