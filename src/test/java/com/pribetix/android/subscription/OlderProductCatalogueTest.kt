/*
 * Drives the v4 ProductCatalogueActivity under Robolectric against the backend served by
 * BackendStandIn. The first test reads the three listed packages with their prices and taps the
 * second package's buy row after stop and pause cycles. It then checks that exactly one
 * CheckoutActivity is started and that it carries product id 4. The second test opens the screen
 * with a failed-transaction message and reads the snackbar text. Each test builds its activity
 * with setup(), waits on Creator.waitFor for asynchronous loading, and closes its own controller.
 */
package com.pribetix.android.subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older package list (v4): the packages the stand-in sells, bought signed in through checkout. */
@RunWith(RobolectricTestRunner::class)
class OlderProductCatalogueTest {
    /**
     * JUnit makes a new instance for each test method, so start() runs before every test in this
     * class.
     */
    init {
        BackendStandIn.start()
    }

    /**
     * Depth-first search that collects every view carrying the id, in child order. A matching view
     * is returned without searching its children. For example, three bound rows that each hold one
     * view_product_price give three views, first row first.
     */
    private fun rows(view: View, id: Int): List<View> = when {
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun buyingAListedPackageGoesToCheckoutAlsoAfterTheScreenWasStopped() {
        Creator()
        val intent = ProductCatalogueActivity.createIntent(RuntimeEnvironment.getApplication(), "test")
        val screen = Robolectric.buildActivity(ProductCatalogueActivity::class.java, intent).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.product_detail_recycler)!!
        // Three buy views means all three rows are bound, so the text reads below see the full
        // list.
        Creator.waitFor { rows(list, R.id.view_product_buy).size == 3 }
        // zip pairs the i-th duration view with the i-th price view, which holds only while each
        // row has exactly one of each.
        assertEquals(listOf("Premier" to "Rp49.000", "Sports" to "Rp19.000", "Family" to "Rp59.000"), rows(list, R.id.view_product_duration).zip(rows(list, R.id.view_product_price))
            .map { (name, price) -> (name as TextView).text.toString() to (price as TextView).text.toString() })

        // A full stop and restart before the tap, so the later assertNull checks that coming back
        // to the screen does not start a second checkout.
        screen.pause().stop().restart().start().resume()
        // A pause without a stop, as under a dialog, still leaves one checkout a tap.
        screen.pause().resume()
        // Index 1 is the second row, "Sports", which the next asserts expect to be product 4.
        rows(list, R.id.view_product_buy)[1].performClick()
        Creator.waitFor { shadowOf(screen.get()).peekNextStartedActivity() != null }
        val checkout = shadowOf(screen.get()).nextStartedActivity
        assertEquals("com.pribetix.android.v4.checkout.CheckoutActivity", checkout.component!!.className)
        assertEquals(4L, checkout.getParcelableExtra<ProductCatalogueViewObject.ProductContentViewObject>("product.purchased")!!.productId)
        // Idling the main looper runs any posted work, so a duplicate startActivity would be
        // recorded before the assertNull below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        screen.close()
    }

    @Test
    fun aFailedTransactionIsToldOnTheSnackbar() {
        Creator()
        // Opens the screen with "checkout" as its source and a failed-transaction message to show.
        val intent = ProductCatalogueActivity.createIntent(RuntimeEnvironment.getApplication(), "checkout",
            snackBarMessage = ProductCatalogueActivity.SnackBarMessage.TRANSACTION_IS_FAILED)
        val screen = Robolectric.buildActivity(ProductCatalogueActivity::class.java, intent).setup()
        // The snackbar is shown asynchronously, so its text view is absent until then.
        Creator.waitFor { screen.get().findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals("Your transaction was not found",
            screen.get().findViewById<TextView>(R.id.snackbar_text)!!.text.toString())
        screen.close()
    }
}
