package com.pribetix.android.subscription

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import com.pribetix.android.base.webview.PaywallWebViewActivity
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.paywall.BridgePaywallWebViewOrNative
import network.BackendStandIn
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

    private fun open(): BridgePaywallWebViewOrNative {
        val intent = Intent(RuntimeEnvironment.getApplication(), BridgePaywallWebViewOrNative::class.java)
            .putExtra("EXTRA_CONTENT_TYPE", "video").putExtra("EXTRA_CONTENT_TYPE_ID", 42L)
        return Robolectric.buildActivity(BridgePaywallWebViewOrNative::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun theNativePaywallOpensForTheContentAndItsReturnEndsTheBridge() {
        val bridge = open()
        val catalogue = shadowOf(bridge).nextStartedActivityForResult

        assertEquals(ProductCatalogActivity::class.java.name, catalogue.intent.component!!.className)
        assertEquals("video" to 42L, catalogue.intent.getStringExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE) to
            catalogue.intent.getLongExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE_ID, 0))
        assertEquals(ProductCatalogActivity.AccessSource.Direct, catalogue.intent.getSerializableExtra(ProductCatalogActivity.EXTRA_SOURCE))
        shadowOf(bridge).receiveResult(catalogue.intent, Activity.RESULT_CANCELED, null)
        assertTrue(bridge.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).resultCode)
    }

    @Test
    fun theLocalSwitchOpensTheWebPaywallPageOfTheContent() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean(".key_paywall_web_view", true).commit()
        val page = shadowOf(open()).nextStartedActivityForResult.intent

        assertEquals(PaywallWebViewActivity::class.java.name, page.component!!.className)
        val web = Robolectric.buildActivity(PaywallWebViewActivity::class.java, page).setup().get()
        assertEquals("${BackendStandIn.start().address}/paywall?content_id=42&content_type=video", web.pageUrl())
        web.finish()
    }
}
