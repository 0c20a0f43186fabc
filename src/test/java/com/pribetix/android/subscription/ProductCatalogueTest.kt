/*
 * Tests subscription/catalogue ProductCatalogueActivity against the backend from BackendStandIn.
 * The tests cover the three packages with a description dialog and a checkout start, the voucher
 * and partner-shop rows at the bottom of the list, and the no-network toast. For the last one the
 * JVM proxy properties send every request to a closed port. open() stores the controller. @After
 * closes it and clears the proxy properties, because system properties last for the whole JVM.
 * cards() and the local row() locate views by structure and by text.
 */
package com.pribetix.android.subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity
import com.pribetix.android.voucher.ui.MyVoucherActivity
import network.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** The package catalogue of subscription/catalogue: the stand-in's packages, buying one, a failed load. */
@RunWith(RobolectricTestRunner::class)
class ProductCatalogueTest {
    private var screen: ActivityController<ProductCatalogueActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
        // Runs after every test, failed or not, so later tests in the same JVM connect directly
        // again.
        listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts").forEach { System.clearProperty(it) }
    }

    private fun open(): ProductCatalogueActivity {
        val intent = ProductCatalogueActivity.createIntent(RuntimeEnvironment.getApplication(), "my subscription")
        return Robolectric.buildActivity(ProductCatalogueActivity::class.java, intent).setup().also { screen = it }.get()
    }

    /**
     * findViewById searches descendants, so the parent check keeps only the group that directly
     * holds product_name. A wrapper around a card fails the check and is searched instead, which
     * yields the card itself.
     */
    private fun cards(view: View): List<View> = when {
        view is ViewGroup && view.findViewById<View>(R.id.product_name)?.parent == view -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePackagesAreListedAndBuyingOneSignedInGoesToCheckout() {
        Creator()
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.product_catalog_list)!!
        // Waiting for three cards means all three packages are bound before their names are read.
        Creator.waitFor { list.visibility == View.VISIBLE && cards(list).size == 3 }

        assertEquals(listOf("Premier", "Sports", "Family"), cards(list).map { it.findViewById<TextView>(R.id.product_name)!!.text.toString() })
        // a package's info row shows its description
        cards(list)[0].findViewById<View>(R.id.product_description)!!.performClick()
        assertEquals("Every film and series for 30 days",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        cards(list)[1].findViewById<View>(R.id.product_buy)!!.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals("com.pribetix.android.subscription.checkout.CheckoutActivity", checkout.component!!.className)
        assertEquals("4", checkout.getStringExtra("extra.product.id"))
    }

    @Test
    fun theVoucherRowOpensMyVouchersAndTheShopRowThePartnerShops() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.product_catalog_list)!!
        // Scrolls to the last adapter position and idles the looper so the bottom rows are laid
        // out. It then returns the first attached child that is a TextView with exactly this text.
        // Children that are not TextViews, or not attached, are never matched.
        fun row(text: String): View? {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { (it as? TextView)?.text?.toString() == text }
        }
        // The shop row comes last, so finding it means the bottom rows are loaded and bound.
        Creator.waitFor { row("Shop A, Shop B") != null }

        row(activity.getString(R.string.product_catalogue_voucher_banner))!!.performClick()
        assertEquals(MyVoucherActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        row("Shop A, Shop B")!!.performClick()
        assertEquals(PartnerRetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoadThatCannotReachTheServerSaysThereIsNoNetwork() {
        // the app's requests go through a proxy that is not there, as when the device is offline
        val closedPort = ServerSocket(0).use { it.localPort }
        // Port 0 takes a free port, and closing the socket at once leaves nothing listening there,
        // so each proxied connection is refused.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", closedPort.toString())
        System.setProperty("http.nonProxyHosts", "") // empty: not even 127.0.0.1 bypasses the proxy
        val activity = open()

        // The load fails asynchronously, so the toast appears some time after open().
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.product_catalog_no_network), ShadowToast.getTextOfLatestToast())
        // After the failed load the list stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.product_catalog_list)!!.visibility)
    }
}
