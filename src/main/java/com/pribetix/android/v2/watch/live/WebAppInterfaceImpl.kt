/*
 * Bridges calls from the page in a WebView to the native layout that contains it. Each bridge
 * method first checks ViewUtils.isViewReady(webView). Expand, collapse and hide then post a
 * runnable to the main-thread handler. When it runs, the runnable acts only if the WebView's
 * parent is a SupremeExpandableLayout. activateDana and login instead hand off to the optional
 * listener, which they treat as a CustomWebAppActionFragment.
 */
package com.pribetix.android.v2.watch.live

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.pribetix.android.ViewUtils
import com.pribetix.android.payment.dana.binding.ui.DanaBindingActivity

class WebAppInterfaceImpl(
    private val webView: WebView,
    private val customActionListener: CustomWebAppAction? = null
) : WebAppInterface {
    /**
     * JavascriptInterface methods are invoked on a WebView background thread, so view changes are
     * posted through this main-looper handler to run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @android.webkit.JavascriptInterface
    override fun collapse() {
        val collapseRunnable = CollapseRunnable()
        if (ViewUtils.isViewReady(webView)) {
            handler.post(collapseRunnable)
        }
    }

    @android.webkit.JavascriptInterface
    override fun expand() {
        val expandRunnable = ExpandRunnable()
        if (ViewUtils.isViewReady(webView)) {
            handler.post(expandRunnable)
        }
    }

    @android.webkit.JavascriptInterface
    override fun activateDana() {
        if (ViewUtils.isViewReady(webView)) {
            customActionListener?.let {
                // Only a CustomWebAppActionFragment listener works here; any other
                // CustomWebAppAction implementation makes this cast throw.
                it as CustomWebAppActionFragment
                it.startActivityForResult(
                    Intent(it.context, DanaBindingActivity::class.java),
                    201
                )
            }
        }
    }

    @android.webkit.JavascriptInterface
    override fun hide() {
        val hideRunnable = HideRunnable()
        if (ViewUtils.isViewReady(webView)) {
            handler.post(hideRunnable)
        }
    }

    @android.webkit.JavascriptInterface
    override fun login() {
        if (ViewUtils.isViewReady(webView)) {
            customActionListener?.let {
                (it as CustomWebAppActionFragment).openLogin("banner web view")
            }
        }

    }

    override fun reveal() {
        // It proceeds only while the view is hidden, meaning its height is 0 or it is GONE; an
        // already visible WebView is left untouched.
        if (!(webView.height == 0 || (webView.visibility == View.GONE))) {
            return
        }

        ViewUtils.showView(webView)
        val parent = webView.parent
        if (parent is SupremeExpandableLayout) {
            // The parent receives RevealRunnable, which sets the parent's weight sum back to
            // MAX_REVEAL when run.
            parent.reveal(RevealRunnable())
        }
    }

    private inner class ExpandRunnable : Runnable {
        override fun run() {
            if (webView.parent is SupremeExpandableLayout) {
                (webView.parent as SupremeExpandableLayout).expand()
            }
        }
    }

    private inner class RevealRunnable : Runnable {
        override fun run() {
            if (webView.parent is SupremeExpandableLayout) {
                (webView.parent as SupremeExpandableLayout).setWeightSum(MAX_REVEAL)
            }
        }
    }

    private inner class CollapseRunnable : Runnable {
        override fun run() {
            if (webView.parent is SupremeExpandableLayout) {
                (webView.parent as SupremeExpandableLayout).collapse()
            }
        }
    }

    private inner class HideRunnable : Runnable {
        override fun run() {
            if (webView.parent is SupremeExpandableLayout) {
                (webView.parent as SupremeExpandableLayout).setWeightSum(MAX_HIDE)
            }
        }
    }

    companion object {
        /**
         * Hide and reveal differ only in the weight sum given to the parent: a tiny positive value
         * versus 1.
         */
        private const val MAX_HIDE = .00001f
        private const val MAX_REVEAL = 1f
    }
}
