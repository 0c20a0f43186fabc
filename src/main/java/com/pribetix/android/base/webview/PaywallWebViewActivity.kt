package com.pribetix.android.base.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.common.ui.putReferrer
import network.AppApi

/**
 * The web paywall: the server's paywall page (path /paywall) for a content, in a web view, with
 * the content's id and type and any further query parameters. A package picked on the page (a link
 * carrying `product_id`) goes on to checkout, and the paywall ends with RESULT_OK.
 */
class PaywallWebViewActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        setContentView(webView)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val productId = Uri.parse(url).takeIf { it.isHierarchical }?.getQueryParameter("product_id") ?: return false
                startActivity(CheckoutActivity.newIntent(this@PaywallWebViewActivity, productId, "paywall"))
                setResult(Activity.RESULT_OK)
                finish()
                return true
            }
        }
        webView.loadUrl(pageUrl())
    }

    /** The page's address on the app's server. */
    fun pageUrl(): String {
        val page = Uri.parse(AppApi.DEFAULT.address + "/paywall").buildUpon()
        intent.getStringExtra(EXTRA_CONTENT_ID)?.let { page.appendQueryParameter("content_id", it) }
        intent.getStringExtra(EXTRA_CONTENT_TYPE)?.let { page.appendQueryParameter("content_type", it) }
        val query = intent.getStringExtra(EXTRA_QUERY)
        return page.build().toString() + if (query.isNullOrEmpty()) "" else "&$query"
    }

    companion object {
        const val EXTRA_CONTENT_ID = "extra.content_id"
        const val EXTRA_CONTENT_TYPE = "extra.content_type"
        const val EXTRA_QUERY = "query_string_extra"

        fun createIntent(context: Context, referrer: String): Intent =
            Intent(context, PaywallWebViewActivity::class.java).putReferrer(referrer)
    }
}
