/*
 * inflate creates the layout against an optional parent and adds it when asked. It then hands the
 * root and each found view to the private constructor.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.pribetix.android.R

/** The native content ad's views (R.layout.content_ads). */
class ContentAdsBinding private constructor(
    private val rootView: View,
    @JvmField val vNativeWatchAdContainer: View,
    @JvmField val vNativeAdView: NativeAdView,
    @JvmField val vMedia: MediaView,
    @JvmField val vHeadline: TextView,
    @JvmField val vAdvertiser: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentAdsBinding {
            // Passing parent with attachToRoot false lets the parent's type shape the root's
            // layout params without adding the root yet.
            val root = inflater.inflate(R.layout.content_ads, parent, false)
            // With a null parent, ?. skips addView even when attachToParent is true, so the
            // returned root is detached.
            if (attachToParent) parent?.addView(root)
            // Any id missing from the layout makes its !! throw NullPointerException before the
            // binding exists.
            return ContentAdsBinding(root, root.findViewById(R.id.v_native_watch_ad_container)!!,
                root.findViewById(R.id.v_native_ad_view)!!, root.findViewById(R.id.v_media)!!,
                root.findViewById(R.id.v_headline)!!, root.findViewById(R.id.v_advertiser)!!)
        }
    }
}
