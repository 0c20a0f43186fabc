/*
 * Tests ProductCatalogActivity against the backend from BackendStandIn. open() builds the screen,
 * waits until the list is visible with three cards, and returns the activity together with those
 * cards. cards() finds the card views by their structure, and text() reads labels inside one card.
 * One test creates a Creator before opening and expects package details, a description dialog and
 * a checkout start. The other skips Creator and expects a tap on buy to start LoginActivity.
 */
package com.pribetix.android.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.checkout.CheckoutContentAccess
import com.pribetix.identity.ui.login.LoginActivity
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

/** The package catalogue: the packages the stand-in sells, and buying one. */
@RunWith(RobolectricTestRunner::class)
class ProductCatalogTest {
    private var screen: ActivityController<ProductCatalogActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    /**
     * The returned cards are read once, after three are bound. Later rebinding does not update
     * this list.
     */
    private fun open(): Pair<ProductCatalogActivity, List<View>> {
        val intent = ProductCatalogActivity.createIntent(RuntimeEnvironment.getApplication(), "my subscription")
        val activity = Robolectric.buildActivity(ProductCatalogActivity::class.java, intent).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.product_catalog_list)!!
        Creator.waitFor { list.visibility == View.VISIBLE && cards(list).size == 3 }
        return activity to cards(list)
    }

    /**
     * A view that contains a product_buy and is not the list or another RecyclerView is a card
     * when product_name is its direct child. Otherwise the search goes into its children, so
     * wrapper groups are skipped. Groups without a buy view are searched as well, which lets the
     * search get past the RecyclerView itself.
     */
    private fun cards(view: View): List<View> = when {
        view.findViewById<View>(R.id.product_buy) != null && view.id != R.id.product_catalog_list && view !is RecyclerView ->
            if (view is ViewGroup && view.findViewById<View>(R.id.product_name)?.parent == view) listOf(view)
            else (0 until (view as ViewGroup).childCount).flatMap { cards(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Throws a NullPointerException when the card has no view with that id, which fails the test
     * there.
     */
    private fun text(card: View, id: Int) = card.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun thePackagesOnSaleAreListedAndBuyingOneGoesToCheckout() {
        Creator()
        val (activity, cards) = open()

        assertEquals(listOf("Premier" to "Rp49.000", "Sports" to "Rp19.000", "Family" to "Rp59.000"),
            cards.map { text(it, R.id.product_name) to text(it, R.id.product_price) })
        // a package's info row shows its description
        cards[0].findViewById<View>(R.id.product_description)!!.performClick()
        // Tapping the description opens an AlertDialog, and its message is the package's
        // description.
        assertEquals("Every film and series for 30 days",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        cards[1].findViewById<View>(R.id.product_buy)!!.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals("com.pribetix.android.subscription.checkout.CheckoutActivity", checkout.component!!.className)
        assertEquals("4", checkout.getStringExtra("extra.product.id"))
        // The catalogue was opened without content, so checkout gets NoContentAccess as its
        // content extra.
        assertEquals(CheckoutContentAccess.NoContentAccess, checkout.getParcelableExtra<CheckoutContentAccess>("extra.content_id"))
    }

    @Test
    fun signedOutBuyingAsksForSignInFirst() {
        // No Creator() here, unlike the test above, and this time buying starts LoginActivity
        // instead of checkout.
        val (activity, cards) = open()

        cards[0].findViewById<View>(R.id.product_buy)!!.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
