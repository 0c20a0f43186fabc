package webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pribetix.android.base.webview.PaywallWebViewActivity

/** Opens the web paywall for a content; its result: whether it ended OK. */
class WebViewPaywallContract : ActivityResultContract<WebViewPaywallContract.Input, Boolean>() {
    /** [type]: the content's id as text; [queryString]: more query parameters for the page. */
    data class Input(val type: String, val contentType: String?, val queryString: String?, val referrer: String?)

    override fun createIntent(context: Context, input: Input): Intent =
        PaywallWebViewActivity.createIntent(context, input.referrer.orEmpty())
            .putExtra(PaywallWebViewActivity.EXTRA_CONTENT_ID, input.type)
            .putExtra(PaywallWebViewActivity.EXTRA_CONTENT_TYPE, input.contentType)
            .putExtra(PaywallWebViewActivity.EXTRA_QUERY, input.queryString)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
