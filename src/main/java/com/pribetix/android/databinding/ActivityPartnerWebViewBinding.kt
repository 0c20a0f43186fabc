/*
 * Holds the partner page's views: toolbar, web view, progress bar and error view, each found once
 * by id when the layout is inflated.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.commons.view.GamezErrorView

/** The partner page's views (R.layout.activity_partner_web_view). */
class ActivityPartnerWebViewBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val errorView: GamezErrorView,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout, the view to pass to setContentView.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * JvmStatic lets Java call ActivityPartnerWebViewBinding.inflate directly.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPartnerWebViewBinding {
            // The ids here are camel case (webView, progressBar, errorView). Any missing id, or a
            // root that isn't a LinearLayout, makes inflate throw.
            val root = inflater.inflate(R.layout.activity_partner_web_view, null, false) as LinearLayout
            return ActivityPartnerWebViewBinding(root, root.findViewById(R.id.toolbar)!!, root.findViewById(R.id.webView)!!,
                root.findViewById(R.id.progressBar)!!, root.findViewById(R.id.errorView)!!)
        }
    }
}
