/*
 * Opens PartnerRetailActivity with the "myvoucher" referrer against BackendStandIn's backend and
 * waits for both shop rows. It then checks the first row's title and promo text, and checks that
 * tapping the second row starts an ACTION_VIEW intent for that shop's page. The controller is kept
 * in screen so close() ends the activity after the test.
 */
package com.pribetix.android.voucher

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity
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

/** The shops that sell vouchers, as the stand-in lists them; a tap opens the shop's page. */
@RunWith(RobolectricTestRunner::class)
class PartnerRetailTest {
    private var screen: ActivityController<PartnerRetailActivity>? = null

    init {
        // Runs once per test instance, so the shop list is served before the activity is built.
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    @Test
    fun shopsAreListedAndATapOpensTheShop() {
        val intent = PartnerRetailActivity.createIntent(RuntimeEnvironment.getApplication(), "myvoucher")
        val activity = Robolectric.buildActivity(PartnerRetailActivity::class.java, intent).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.partner_list)!!
        // Both counts are needed: the adapter can hold two items before the RecyclerView has
        // attached two child views to click.
        Creator.waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }

        val first = list.getChildAt(0)
        assertEquals("Shop A", first.findViewById<TextView>(R.id.partner_title)!!.text.toString())
        assertEquals("10% off Premier vouchers", first.findViewById<TextView>(R.id.partner_promo)!!.text.toString())
        list.getChildAt(1).performClick()
        // The intent is read straight after the click with no wait, so the tap must start the view
        // intent synchronously.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://shop-b.example/vouchers", opened.action to opened.dataString)
    }
}
