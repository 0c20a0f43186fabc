package com.pribetix.android.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity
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

/** The package catalogue of subscription/catalogue: the stand-in's packages, buying one. */
@RunWith(RobolectricTestRunner::class)
class ProductCatalogueTest {
    private var screen: ActivityController<ProductCatalogueActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    private fun open(): ProductCatalogueActivity {
        val intent = ProductCatalogueActivity.createIntent(RuntimeEnvironment.getApplication(), "my subscription")
        return Robolectric.buildActivity(ProductCatalogueActivity::class.java, intent).setup().also { screen = it }.get()
    }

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
        Creator.waitFor { list.visibility == View.VISIBLE && cards(list).size == 2 }

        assertEquals(listOf("Premier", "Sports"), cards(list).map { it.findViewById<TextView>(R.id.product_name)!!.text.toString() })
        cards(list)[1].findViewById<View>(R.id.product_buy)!!.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals("com.pribetix.android.subscription.checkout.CheckoutActivity", checkout.component!!.className)
        assertEquals("4", checkout.getStringExtra("extra.product.id"))
    }
}
