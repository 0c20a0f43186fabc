package com.pribetix.android.feature.payment

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pribetix.android.v4.payment.presentation.PaymentContract

/** Hands every page the older payment web view goes to to its presenter. */
class PaymentWebViewClient(private val presenter: PaymentContract.Presenter) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        presenter.handleUrl(request.url.toString())
        return true
    }
}
