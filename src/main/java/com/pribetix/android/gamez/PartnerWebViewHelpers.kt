package com.pribetix.android.gamez

import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pribetix.android.R

/**
 * The partner page's script calls, as Android.<name>: sign in, update the phone number, open a
 * link outside the app. Calls arrive on a web view thread and are posted to the UI thread.
 */
class JavascriptBridge(private val webView: WebView, private val navigator: PartnerWebViewNavigator) {
    @JavascriptInterface
    fun login() {
        webView.post { navigator.openLogin() }
    }

    @JavascriptInterface
    fun verifyPhone() {
        webView.post { navigator.openPhoneNumberUpdate() }
    }

    @JavascriptInterface
    fun openExternalUrl(url: String) {
        webView.post { navigator.openExternalUri(Uri.parse(url)) }
    }
}

/** Tells the presenter when the partner page has loaded or failed to. */
class PartnerWebViewClient(private val presenter: PartnerWebViewPresenter) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        presenter.onPageFinished()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame == true) presenter.onPageError()
    }
}

/** The toolbar's navigation: goes back in the page, or closes the screen. */
class BackNavigationListener(private val activity: PartnerWebViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}

/** The error view's retry: loads the page again. */
class RetryListener(private val activity: PartnerWebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.setErrorVisible(false)
        activity.setProgressVisible(true)
        activity.reloadPage()
    }
}

/** Reloads the partner page in its web view. */
class ReloadPageRunnable(private val activity: PartnerWebViewActivity) : Runnable {
    override fun run() {
        activity.findViewById<WebView>(R.id.webView)?.reload()
    }
}
