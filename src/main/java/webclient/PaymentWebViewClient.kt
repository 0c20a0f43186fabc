package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import paymentweb.PaymentPresenter

/** Hands every page the payment web view goes to to the presenter, which loads it or ends the payment. */
class PaymentWebViewClient(private val presenter: PaymentPresenter) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        presenter.handlePaymentUrl(request.url.toString())
        return true
    }
}
