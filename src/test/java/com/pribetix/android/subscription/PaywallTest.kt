/*
 * Tests BridgePaywallWebViewOrNative, which picks the native catalogue or the web paywall and
 * starts it for a result. The first test follows the native path: it checks the extras passed on,
 * loads the catalogue, and returns a result to the bridge. The other two tests switch to the web
 * paywall, one through a system property with a JSON file in external storage and the storage
 * permission, the other through a default shared preference. The last test then fetches the page,
 * follows the link of package 4, and checks that checkout is started. open() stores the controller
 * in screen, and @After closes it.
 */
package com.pribetix.android.subscription

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.base.webview.PaywallWebViewActivity
import com.pribetix.android.creator.Creator
import com.pribetix.android.remoteconfig.OverridableRemoteConfig
import com.pribetix.android.remoteconfig.OverridableRemoteConfigActivity
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.paywall.BridgePaywallWebViewOrNative
import network.BackendStandIn
import network.HttpClients
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File

/** The paywall bridge: the native paywall (the catalogue) by default, the web paywall when asked for. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private var screen: ActivityController<BridgePaywallWebViewOrNative>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Every bridge opened here asks for content type "video" with id 42, and the catalogue and web
     * page asserts below expect those values.
     */
    private fun open(): BridgePaywallWebViewOrNative {
        val intent = Intent(RuntimeEnvironment.getApplication(), BridgePaywallWebViewOrNative::class.java)
            .putExtra("EXTRA_CONTENT_TYPE", "video").putExtra("EXTRA_CONTENT_TYPE_ID", 42L)
        return Robolectric.buildActivity(BridgePaywallWebViewOrNative::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun theNativePaywallOpensForTheContentAndItsReturnEndsTheBridge() {
        val bridge = open()
        // The bridge starts its paywall with startActivityForResult, and this call takes that
        // record off the shadow's queue.
        val catalogue = shadowOf(bridge).nextStartedActivityForResult

        assertEquals(ProductCatalogActivity::class.java.name, catalogue.intent.component!!.className)
        assertEquals("video" to 42L, catalogue.intent.getStringExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE) to
            catalogue.intent.getLongExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE_ID, 0))
        assertEquals(ProductCatalogActivity.AccessSource.Direct, catalogue.intent.getSerializableExtra(ProductCatalogActivity.EXTRA_SOURCE))
        // the packages on sale for the video are listed
        val native = Robolectric.buildActivity(ProductCatalogActivity::class.java, catalogue.intent).setup()
        val list = native.get().findViewById<RecyclerView>(R.id.product_catalog_list)!!
        Creator.waitFor { list.visibility == View.VISIBLE && list.findViewById<View>(R.id.product_buy) != null }
        native.close()
        // Even a RESULT_CANCELED from the catalogue makes the bridge finish with RESULT_OK, as the
        // two asserts that follow require.
        shadowOf(bridge).receiveResult(catalogue.intent, Activity.RESULT_CANCELED, null)
        assertTrue(bridge.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).resultCode)
    }

    @Test
    fun theOverrideFilesSwitchOpensTheWebPaywallOnceTheOverrideScreenGotItsPermission() {
        // Turns on reading of the override file named below. Without this property the file is not
        // part of the test.
        ShadowSystemProperties.override(OverridableRemoteConfig.SYSTEM_PROPERTY_NAME, "true")
        val app = RuntimeEnvironment.getApplication()
        // mkdirs makes sure the external storage directory exists before the toggle file is
        // written.
        File(Environment.getExternalStorageDirectory(), "vidio-feature-toggle.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"enable_paywall_webview": true}""")
        // without the storage permission the native paywall opens and a notification leads to the override screen
        assertEquals(ProductCatalogActivity::class.java.name, shadowOf(open()).nextStartedActivityForResult.intent.component!!.className)
        // The notification is looked up by OverridableRemoteConfig.REQUEST_CODE as its id, and its
        // content intent must open the override screen.
        val asking = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(OverridableRemoteConfig.REQUEST_CODE)
        assertEquals(OverridableRemoteConfigActivity::class.java.name, shadowOf(asking.contentIntent).savedIntent.component!!.className)
        // Closed here because the second open() replaces screen, and @After would then close only
        // the second bridge.
        screen!!.close()

        // The permission grant is the only change between the two opens, so the switch to the web
        // paywall is tied to it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(PaywallWebViewActivity::class.java.name, shadowOf(open()).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theLocalSwitchOpensTheWebPaywallPageOfTheContentWhosePickedPackageGoesToCheckout() {
        // commit() writes synchronously, so the flag is set before the bridge reads it in open().
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(".key_paywall_web_view", true).commit()
        val page = shadowOf(open()).nextStartedActivityForResult.intent

        assertEquals(PaywallWebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(PaywallWebViewActivity::class.java, page).setup().get()
        // The page URL is the backend address plus /paywall, with the content id and type from
        // open() as its query.
        assertEquals("${BackendStandIn.start().address}/paywall?content_id=42&content_type=video", web.pageUrl())

        // Fetches the same page outside the WebView, because the Robolectric WebView does not
        // render HTML.
        val html = HttpClients.okHttp { null }.newCall(Request.Builder().url(web.pageUrl()).build()).execute().use { it.body!!.string() }
        // Takes the href of the first anchor with id product_4. The !! fails the test if the page
        // has no such link.
        val sports = Regex("id=\"product_4\" href=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Passes the link as an absolute URL, as a tap would. A true return means the client
        // handles it instead of the WebView loading it.
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, BackendStandIn.start().address + sports))
        val checkout = shadowOf(web).nextStartedActivity
        assertEquals("com.pribetix.android.subscription.checkout.CheckoutActivity", checkout.component!!.className)
        // The product id goes to checkout as the string "4".
        assertEquals("4", checkout.getStringExtra("extra.product.id"))
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
    }
}
