/*
 * Covers the older v4 CheckoutActivity and v4 PaymentActivity under Robolectric against
 * BackendStandIn. Tests open checkout with createIntentForProduct and wait for the product name to
 * load. They then apply vouchers or pay, and read the resulting order back over HTTP through a
 * Creator. Each test closes its own controller; the test that checks My packages closes checkout
 * before opening that list.
 */
package com.pribetix.android.subscription

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.checkout.CheckoutActivity
import com.pribetix.android.subscription.presentation.MySubscriptionActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v4.payment.ui.PaymentActivity
import network.BackendStandIn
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

/** The older checkout (v4): a package the stand-in sells, a voucher off its total, the order paid on the older payment page. */
@RunWith(RobolectricTestRunner::class)
class OlderCheckoutTest {
    /**
     * JUnit builds a new instance for every test, so the backend is started before each test
     * method.
     */
    init {
        BackendStandIn.start()
    }

    @Test
    fun aVoucherComesOffTheTotalAndPayingOpensThePaymentPage() {
        val user = Creator()
        // Product 4L is Sports at Rp19.000, while "test" and null are passed through as given.
        val intent = CheckoutActivity.createIntentForProduct(RuntimeEnvironment.getApplication(), 4L, "test", null)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = screen.get()
        val total = activity.findViewById<TextView>(R.id.total_amount)!!
        Creator.waitFor { activity.findViewById<TextView>(R.id.product_name)!!.text.toString() == "Sports" }
        assertEquals("Rp19.000", total.text.toString())

        // The voucher field and its button are reached only after tapping enable_voucher_text.
        activity.findViewById<View>(R.id.enable_voucher_text)!!.performClick()
        val code = activity.findViewById<EditText>(R.id.input_voucher_code)!!
        val error = activity.findViewById<TextView>(R.id.apply_voucher_error)!!
        code.setText("NOPE")
        activity.findViewById<View>(R.id.apply_voucher_button)!!.performClick()
        // An unknown code makes the error below the field visible, with the text checked next.
        Creator.waitFor { error.visibility == View.VISIBLE }
        assertEquals("This voucher code is not valid", error.text.toString())

        code.setText("SPORT10")
        activity.findViewById<View>(R.id.apply_voucher_button)!!.performClick()
        // SPORT10 takes 10.000 off, so Rp19.000 becomes Rp9.000.
        Creator.waitFor { total.text.toString() == "Rp9.000" }

        activity.findViewById<View>(R.id.btn_pay)!!.performClick()
        // The v4 payment page is started without a result, hence peekNextStartedActivity rather
        // than the for-result variant.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // The order is read by the guid extra through GET /api/transactions/{guid}; its total of
        // 9000 shows the voucher was saved on it.
        val order = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/transactions/" + payment.getStringExtra("transaction_guid"))))
        assertEquals(9000L, order.getLong("total"))
        assertEquals("Payment page", order.getString("payment_method"))
        assertEquals(4L to "SPORT10", order.getJSONObject("product_catalog").getLong("id") to order.getJSONObject("voucher_detail").getString("code"))
        screen.close()
    }

    @Test
    fun anOrderPaidOnThePaymentPageListsItsPackageAtItsPrice() {
        val user = Creator()
        val intent = CheckoutActivity.createIntentForProduct(RuntimeEnvironment.getApplication(), 3L, "test", null)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = screen.get()
        Creator.waitFor { activity.findViewById<TextView>(R.id.product_name)!!.text.toString() == "Premier" }
        activity.findViewById<View>(R.id.btn_pay)!!.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The POST to /payments/{guid} pays the order; this path takes the guid, whereas the
        // cancel calls in the other tests take the numeric id.
        user.call(Request.Builder().url(user.api.address + "/payments/" + shadowOf(activity).nextStartedActivity.getStringExtra("transaction_guid"))
            .post(ByteArray(0).toRequestBody()))
        screen.close()

        val packages = Robolectric.buildActivity(MySubscriptionActivity::class.java,
            MySubscriptionActivity.createIntent(RuntimeEnvironment.getApplication(), "profile")).setup()
        val list = packages.get().findViewById<RecyclerView>(R.id.list_daur_ulang)!!
        Creator.waitFor { list.childCount == 2 }
        // The package is listed at Premier's Rp49.000, as product 3 was bought.
        assertEquals(listOf("Premier 30 Days", "Rp49.000"), listOf(R.id.package_title, R.id.package_price).map { list.getChildAt(1).findViewById<TextView>(it)!!.text.toString() })
        packages.close()
    }

    @Test
    fun signedOutPayingAsksForSignInFirst() {
        // No Creator is built here: the product still loads, but paying starts
        // LandingScreenActivity instead of the payment page.
        val intent = CheckoutActivity.createIntentForProduct(RuntimeEnvironment.getApplication(), 3L, "test", null)
        val screen = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = screen.get()
        Creator.waitFor { activity.findViewById<TextView>(R.id.product_name)!!.text.toString() == "Premier" }
        activity.findViewById<View>(R.id.btn_pay)!!.performClick()
        assertEquals(LandingScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        screen.close()
    }
}
