package com.pribetix.android.payment

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.payment.ui.PaymentActivity
import com.pribetix.android.transaction.info.TransactionInfoActivity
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

/** The payment web page: it loads a pending order's payment URL and ends at the page's finish redirect. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Hand-built request for shouldOverrideUrlLoading, marked as a main-frame GET redirect; only
     * the URL changes.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aPaidOrderEndsThePageWithItsTransactionInfo() {
        val user = Creator()
        // The JSON reply holds a numeric id, used to open the page, and a guid, expected on the
        // info screen.
        val order = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions")
            .post("""{"product_name":"Premier 30 Days","total":"49000","bank":"BCA"}""".toRequestBody("application/json".toMediaType()))))
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java)
            .putExtra("transaction_guid", order.getLong("id").toString())
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        val activity = screen.get()
        val webView = activity.findViewById<WebView>(R.id.web_view)!!
        // Waits for the page load before checking that the URL is /payments/<id>.
        Creator.waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(user.api.address + "/payments/" + order.getLong("id"), shadowOf(webView).lastLoadedUrl)

        // The page's pay button posts the order; the page then redirects to its finish URL.
        val finish = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder()
            .url(shadowOf(webView).lastLoadedUrl).post(ByteArray(0).toRequestBody()).build()).execute().use { it.header("Location")!! }
        // The Location header holds a path, so the api address is prefixed; handing it to the
        // client stands in for the WebView following the redirect.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(user.api.address + finish))
        // The result code and the started activity are read only once the screen is finishing.
        Creator.waitFor { activity.isFinishing }
        // The expected result code is exactly 99, not RESULT_OK.
        assertEquals(99, shadowOf(activity).resultCode)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionInfoActivity::class.java.name to order.getString("guid"),
            next.component!!.className to next.getStringExtra("transaction_guid"))
        // Closing runs the rest of the lifecycle so the activity is torn down before the next
        // test.
        screen.close()
    }

    @Test
    fun aPaymentUrlTheServerRefusesShowsTheErrorWithItsRefreshButton() {
        Creator()
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java).putExtra("transaction_guid", "0")
        val screen = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup()
        val activity = screen.get()
        Creator.waitFor { activity.findViewById<android.view.View>(R.id.error_banner)!!.visibility == android.view.View.VISIBLE }
        // In list order: the web view is GONE and the refresh button is VISIBLE.
        assertEquals(listOf(android.view.View.GONE, android.view.View.VISIBLE),
            listOf(R.id.web_view, R.id.failed_refresh_button).map { activity.findViewById<android.view.View>(it)!!.visibility })
        // A null lastLoadedUrl shows the page never loaded.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
        screen.close()
    }
}
