/*
 * Bridges JavaScript calls from the page to an optional WebActionListener. Each annotated entry
 * point only posts a block to the WebView's message queue, so the work runs on the UI thread
 * rather than on the JavaScript bridge thread. The matching private handler then forwards the call
 * to the listener. With no listener, every call does nothing. Activate, login and phone
 * verification are forwarded only if the view is visible when the posted block runs.
 */
package com.pribetix.android.base.webview

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import webaction.WebActionListener

/**
 * Implementation for {@link WebAppInterface}.
 */
class WebAppInterfaceImpl(
    private val webView: WebView,
    private val customActionListener: WebActionListener? = null
) : WebAppInterface {

    /**
     * Without this annotation the method is not reachable from page JavaScript on current Android
     * versions.
     */
    @JavascriptInterface
    override fun shareUrl(url: String, caption: String, imageUrl: String) {
        // Posting returns at once, so the JavaScript caller gets no result and does not wait for
        // the listener.
        webView.post {
            handleShareUrl(url, caption, imageUrl)
        }
    }

    @JavascriptInterface
    override fun shareUrl(url: String) {
        webView.post {
            handleShareUrl(url)
        }
    }

    @JavascriptInterface
    override fun shareUrl(url: String, caption: String) {
        webView.post {
            handleShareUrl(url, caption)
        }
    }

    @JavascriptInterface
    override fun activateDana() {
        webView.post {
            handleActivateDana()
        }
    }

    @JavascriptInterface
    override fun error() {
        webView.post {
            handleError()
        }
    }

    @JavascriptInterface
    override fun hide() {
        webView.post {
            handleHide()
        }
    }

    @JavascriptInterface
    override fun login() {
        webView.post {
            handleLogin()
        }
    }

    @JavascriptInterface
    override fun show() {
        webView.post {
            handleShow()
        }
    }

    @JavascriptInterface
    override fun success() {
        webView.post {
            handleSuccess()
        }
    }

    @JavascriptInterface
    override fun verifyPhone() {
        webView.post {
            handleVerifyPhone()
        }
    }

    /**
     * Arguments pass through unchanged, and a null listener silently drops the share.
     */
    private fun handleShareUrl(url: String, caption: String, imageUrl: String) {
        customActionListener?.shareUrl(url, caption, imageUrl)
    }

    private fun handleShareUrl(url: String) {
        customActionListener?.shareUrl(url)
    }

    private fun handleShareUrl(url: String, caption: String) {
        customActionListener?.shareUrl(url, caption)
    }

    /**
     * Visibility is read on the UI thread when this block runs, so a view hidden after the
     * JavaScript call drops the action.
     */
    private fun handleActivateDana() {
        // Only forwarded while the web view is shown
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onActivate()
        }
    }

    private fun handleError() {
        customActionListener?.onError()
    }

    private fun handleHide() {
        customActionListener?.onHide()
    }

    private fun handleLogin() {
        // Only forwarded while the web view is shown
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onLogin()
        }
    }

    private fun handleShow() {
        customActionListener?.onShow()
    }

    private fun handleSuccess() {
        customActionListener?.onSuccess()
    }

    private fun handleVerifyPhone() {
        // Only forwarded while the web view is shown
        if (webView.visibility == View.VISIBLE) {
            customActionListener?.onVerifyPhone()
        }
    }
}
