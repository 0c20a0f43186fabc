/*
 * Exposes the WebAppInterface calls to page JavaScript and forwards each one to an optional
 * listener; without a listener, every call is ignored.
 */
package com.pribetix.android.watch.live

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

class WebAppInterfaceImpl(private val webView: WebView, private val listener: CustomActionListener? = null) : WebAppInterface {

    @JavascriptInterface
    override fun login() {
        // login, activateDana and verifyPhone are dropped unless the web view is currently
        // VISIBLE, so a hidden or gone page cannot start these flows; hide, shareUrl, success and
        // error forward regardless.
        if (webView.visibility == View.VISIBLE) {
            listener?.onLogin("banner web view")
        }
    }

    @JavascriptInterface
    override fun activateDana() {
        if (webView.visibility == View.VISIBLE) {
            listener?.onActivateDana()
        }
    }

    @JavascriptInterface
    override fun verifyPhone() {
        if (webView.visibility == View.VISIBLE) {
            listener?.onVerifyPhone()
        }
    }

    @JavascriptInterface
    override fun hide() {
        listener?.onHide()
    }

    @JavascriptInterface
    override fun shareUrl(url: String) {
        listener?.onShareUrl(url)
    }

    @JavascriptInterface
    override fun success() {
        listener?.onSuccess()
    }

    @JavascriptInterface
    override fun error() {
        listener?.onError()
    }
}
