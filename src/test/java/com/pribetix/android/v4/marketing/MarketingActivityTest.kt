/*
 * Robolectric tests of the v4 marketing page. `MarketingActivity` loads a marketing URL on the
 * backend from `BackendStandIn.start()` into its web view. The tests call the web view client
 * directly to follow links and report errors. A buy link must open `CheckoutActivity` with its
 * package. A free-trial link opens `FreeTrialActivity`, and that activity's answer is fed back
 * through `receiveResult` to reach the product catalogue.
 */
package com.pribetix.android.v4.marketing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.checkout.CheckoutActivity
import com.pribetix.android.v4.freetrial.ui.FreeTrialActivity
import com.pribetix.android.v4.marketing.ui.MarketingActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject
import network.BackendStandIn
import network.HttpClients
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older marketing page (v4): the stand-in's page in the web view, its buy link reaching the older checkout. */
@RunWith(RobolectricTestRunner::class)
class MarketingActivityTest {
    /**
     * Started as a field initializer, so the backend is running before `url` is built from its
     * address.
     */
    private val api = BackendStandIn.start()
    private val url = api.address + "/marketing/sports?theme=light"

    private fun open(): Pair<MarketingActivity, WebView> {
        // The URL is passed as intent data with ACTION_VIEW, the way a deep link would arrive.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url), RuntimeEnvironment.getApplication(), MarketingActivity::class.java)
        val activity = Robolectric.buildActivity(MarketingActivity::class.java, intent).setup().get()
        // Idling the main looper runs the work posted during setup, so the web view has been asked
        // to load before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById<WebView>(R.id.web_view)!!
    }

    @Test
    fun showsThePageWhoseBuyLinkOpensCheckoutWithItsPackage() {
        val (activity, webView) = open()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // Fetches the same page over HTTP, because the web view does not load the page's HTML
        // here, and the buy link must be found in it.
        val page = HttpClients.okHttp { null }.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        // Captures the `href` of the element whose id is "buy". The path it holds is appended to
        // the API address below.
        val buy = Regex("id=\"buy\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // True means the page handles the link itself instead of letting the web view navigate.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, api.address + buy))
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, checkout.component!!.className)
        // The package for the "sports" page arrives under "product.purchased", named "Sports".
        assertEquals("Sports", checkout.getParcelableExtra<ProductCatalogueViewObject.ProductContentViewObject>("product.purchased")!!.name)
    }

    @Test
    fun aPageThatFailsToLoadIsToldToTheUser() {
        val (_, webView) = open()
        // The error description passed to the client is shown to the user as a toast.
        shadowOf(webView).webViewClient.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url)
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFreeTrialLinkOpensTheOfferWhoseAnswerGoesBack() {
        val (activity, webView) = open()
        // Adding `free_trial_id=7` to the page URL makes it a free-trial link.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$url&free_trial_id=7"))
        val offer = shadowOf(activity).nextStartedActivity
        assertEquals(FreeTrialActivity::class.java.name, offer.component!!.className)
        val trial = Robolectric.buildActivity(FreeTrialActivity::class.java, offer).setup().get()
        // The offer's title carries the trial id from the link, here 7.
        assertEquals("Free trial 7", trial.findViewById<TextView>(R.id.free_trial_title)!!.text.toString())
        trial.findViewById<View>(R.id.free_trial_activate)!!.performClick()
        // Tapping activate sets the ".isUserWantActivatePackage" flag in the result.
        assertTrue(shadowOf(trial).resultIntent.getBooleanExtra(".isUserWantActivatePackage", false))
        // the page reads the answer: a user who wants to activate a package goes on to the package list
        shadowOf(activity).receiveResult(offer, shadowOf(trial).resultCode, shadowOf(trial).resultIntent)
        assertEquals(ProductCatalogueActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
