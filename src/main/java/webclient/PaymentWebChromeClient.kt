package webclient

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Shows the payment page's title as the screen's title. */
class PaymentWebChromeClient(private val activity: Activity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String?) {
        if (!title.isNullOrBlank()) activity.title = title
    }
}
