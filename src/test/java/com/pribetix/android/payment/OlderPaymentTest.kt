package com.pribetix.android.payment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.android.v4.payment.ui.PaymentActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older payment web page (v4): a pending order's payment URL from the stand-in, ended at the page's finish redirect. */
@RunWith(RobolectricTestRunner::class)
class OlderPaymentTest {
    /**
     * Minimal WebResourceRequest for calling shouldOverrideUrlLoading by hand: only the URL
     * varies, and it is marked as a main-frame GET redirect, as the page's own finish redirect
     * would be.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * Returns the screen with the order JSON. The extra named transaction_guid carries the numeric
     * id as a string, not the guid field, and the loaded URL must be built from that id.
     */
    private fun open(user: Creator): Pair<PaymentActivity, JSONObject> {
        val order = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions")
            .post("""{"product_name":"Premier 30 Days","total":"49000","bank":"BCA"}""".toRequestBody("application/json".toMediaType()))))
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("transaction_guid", order.getLong("id").toString())
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        Creator.waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(user.api.address + "/payments/" + order.getLong("id"), shadowOf(webView).lastLoadedUrl)
        return activity to order
    }

    @Test
    fun aPaidOrderOpensItsTransactionInfo() {
        val user = Creator()
        val (activity, order) = open(user)
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        // Posting an empty body to the payment URL pays the order. Redirects are turned off so the
        // Location header, the finish path, can be read.
        val finish = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder()
            .url(shadowOf(webView).lastLoadedUrl).post(ByteArray(0).toRequestBody()).build()).execute().use { it.header("Location")!! }
        // The finish path is prefixed with the api address before the client sees it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(user.api.address + finish))
        // Peeks first so that waiting does not consume the intent that nextStartedActivity reads
        // next.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        // The info screen gets the order's guid, not the numeric id used to open the payment
        // screen.
        assertEquals(TransactionInfoActivity::class.java.name to order.getString("guid"),
            next.component!!.className to next.getStringExtra("transaction_guid"))
    }

    @Test
    fun anUnpaidOrderAtTheFinishPageShowsTheError() {
        val user = Creator()
        val (activity, order) = open(user)
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        // The finish URL is built by hand and nothing was posted, so the order is still unpaid.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
            request(user.api.address + "/payments/finish?transaction_id=" + order.getLong("id")))
        Creator.waitFor { activity.findViewById<View>(R.id.error_banner)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, webView.visibility)
        // Nothing may be started; nextStartedActivity is null when no activity was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
