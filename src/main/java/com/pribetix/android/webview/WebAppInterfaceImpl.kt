/*
 * Relays JavaScript calls from the page in the WebView to an optional WebActionListener, one
 * listener callback per method. When no listener is passed, every call does nothing. Only
 * activateDana, login and verifyPhone check the WebView first and forward just while it is
 * VISIBLE.
 */
package com.pribetix.android.webview

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import webaction.WebActionListener

class WebAppInterfaceImpl(
    private val webView: WebView,
    private val customActionListener: WebActionListener? = null
) : WebAppInterface {

    @JavascriptInterface
    override fun show() {
        customActionListener?.onShow()
    }

    @JavascriptInterface
    override fun hide() {
        customActionListener?.onHide()
    }

    @JavascriptInterface
    override fun activateDana() {
        // This visibility read happens on that background thread, and an INVISIBLE or GONE view
        // drops the call silently.
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onActivate()
        }
    }

    @JavascriptInterface
    override fun shareUrl(url: String) {
        customActionListener?.shareUrl(url)
    }

    @JavascriptInterface
    override fun shareUrl(url: String, caption: String) {
        customActionListener?.shareUrl(url, caption)
    }

    @JavascriptInterface
    override fun shareUrl(url: String, caption: String, imageUrl: String) {
        customActionListener?.shareUrl(url, caption, imageUrl)
    }

    @JavascriptInterface
    override fun login() {
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onLogin()
        }
    }

    @JavascriptInterface
    override fun verifyPhone() {
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onVerifyPhone()
        }
    }

    @JavascriptInterface
    override fun success() {
        customActionListener?.onSuccess()
    }

    @JavascriptInterface
    override fun error() {
        customActionListener?.onError()
    }
}
