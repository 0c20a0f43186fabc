package com.pribetix.android.subscription

import android.widget.Button
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.authentication.login.LoginActivity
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
import org.robolectric.shadows.ShadowToast

/** Checkout: the package the stand-in sells, paid through the billing stand-in, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private var screen: ActivityController<CheckoutActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    private fun open(): CheckoutActivity {
        val intent = CheckoutActivity.newIntent(RuntimeEnvironment.getApplication(), "3", "product catalog")
        return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun thePackageIsShownAndPayingThroughPlayEndsUnpaid() {
        Creator()
        val activity = open()
        val name = activity.findViewById<TextView>(R.id.product_name)!!
        Creator.waitFor { name.text.toString() == "Premier" }
        assertEquals("Rp49.000", activity.findViewById<TextView>(R.id.total_price)!!.text.toString())

        activity.findViewById<Button>(R.id.pay_button)!!.performClick()
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        assertEquals(false, activity.isFinishing)
        assertEquals(true, activity.findViewById<Button>(R.id.pay_button)!!.isEnabled)
    }

    @Test
    fun aVoucherItIsOpenedWithIsTakenOffTheTotal() {
        Creator()
        val intent = CheckoutActivity.newVoucherIntent(RuntimeEnvironment.getApplication(), "4", "promo", "SPORT10")
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
        val total = activity.findViewById<TextView>(R.id.total_price)!!
        Creator.waitFor { total.text.toString() == "Rp9.000" }
        assertEquals("Sports", activity.findViewById<TextView>(R.id.product_name)!!.text.toString())
    }

    @Test
    fun signedOutCheckoutAsksForSignInFirst() {
        val activity = open()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
