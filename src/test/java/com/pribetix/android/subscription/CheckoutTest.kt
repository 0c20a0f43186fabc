/*
 * Drives the subscription CheckoutActivity under Robolectric against BackendStandIn, which is
 * started in the initializer before any screen opens. Each signed-in test builds a Creator first
 * and opens checkout through newIntent or newVoucherIntent. Because loading is asynchronous, it
 * then polls the views with Creator.waitFor. Steps taken outside the app, such as paying on the
 * page, verifying the phone or sending a form, are done as HTTP calls through the Creator's call
 * and fed back with receiveResult. Checkout controllers go into screen so the After hook closes
 * them, while the My packages screens built inside a test are closed by that test.
 */
package com.pribetix.android.subscription

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.payment.ui.PaymentActivity
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.subscription.checkout.PersonalDataFormActivity
import com.pribetix.android.subscription.presentation.MySubscriptionActivity
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import network.BackendStandIn
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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

/** Checkout: the package the stand-in sells, paid through the billing stand-in, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    /**
     * Only the latest checkout controller is kept here, and close tears that one down after each
     * test.
     */
    private var screen: ActivityController<CheckoutActivity>? = null

    /**
     * JUnit builds a new instance for every test, so this runs before each test method.
     */
    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    private fun open(): CheckoutActivity {
        // Product "3" is the package the later checks see as Premier at Rp49.000.
        val intent = CheckoutActivity.newIntent(RuntimeEnvironment.getApplication(), "3", "product catalog")
        return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
    }

    private fun openWith(voucherCode: String, productId: String): CheckoutActivity {
        // The product id and the voucher code vary per test, and the third argument is always
        // "myvoucher".
        val intent = CheckoutActivity.newVoucherIntent(RuntimeEnvironment.getApplication(), productId, "myvoucher", voucherCode)
        return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
    }

    /**
     * The cast to the appcompat AlertDialog gives access to getButton and findViewById; it throws
     * if the latest dialog is of another kind.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun thePackageIsShownAndPayingThroughPlayEndsUnpaid() {
        Creator()
        val activity = open()
        val name = activity.findViewById<TextView>(R.id.product_name)!!
        // Waits on the product name because the package loads asynchronously; the price and the
        // Play notice are read only after it appears.
        Creator.waitFor { name.text.toString() == "Premier" }
        assertEquals("Rp49.000", activity.findViewById<TextView>(R.id.total_price)!!.text.toString())
        // paid at Play: Play's payment notice shows
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.education_section)!!.visibility)

        activity.findViewById<Button>(R.id.pay_button)!!.performClick()
        // A failed Play payment shows this toast, leaves the screen open and enables the pay
        // button again, so the buyer can try once more.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        assertEquals(false, activity.isFinishing)
        assertEquals(true, activity.findViewById<Button>(R.id.pay_button)!!.isEnabled)

        // Play reports it paid (the test's own call): the dialog's OK opens the purchase's transaction
        activity.inAppPurchaseHandler.completePurchase("ORD-9")
        Creator.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the click posted, which starts
        // TransactionInfoActivity and finishes checkout, before the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        val info = shadowOf(activity).nextStartedActivity
        assertEquals(TransactionInfoActivity::class.java.name to "ORD-9", info.component!!.className to info.getStringExtra("transaction_guid"))
        // Result code and finishing state are compared as one pair, so a failure shows both
        // values.
        assertEquals(99 to true, shadowOf(activity).resultCode to activity.isFinishing)
    }

    @Test
    fun aVoucherItIsOpenedWithIsTakenOffTheTotalAndPaidByAnOrderOnThePaymentPage() {
        val user = Creator()
        val activity = openWith("SPORT10", "4")
        val total = activity.findViewById<TextView>(R.id.total_price)!!
        // SPORT10 takes Sports from Rp19.000 down to Rp9.000, a discount of 10.000.
        Creator.waitFor { total.text.toString() == "Rp9.000" }
        assertEquals("Sports", activity.findViewById<TextView>(R.id.product_name)!!.text.toString())
        // the summary's full price is hidden, and no Play notice shows
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.summary_section, R.id.education_section).map { activity.findViewById<View>(it)!!.visibility })

        activity.findViewById<Button>(R.id.pay_button)!!.performClick()
        // The payment page is started for result, which is why peekNextStartedActivityForResult is
        // used; peeking leaves the intent queued for the next line to take.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val payment = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        // The order behind the payment url is fetched directly; it holds total 9000 and status
        // pending until the page is paid.
        val order = JSONObject(user.call(Request.Builder().url(payment.getStringExtra("extra.paymenturl")!!).get()))
        assertEquals(9000 to "pending", order.getInt("total") to order.getString("status"))
        val left = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/vouchers").get())).getJSONArray("vouchers")
        // Once checkout has used the voucher, SPORT10 must no longer appear in the user's voucher
        // list.
        assertEquals(false, (0 until left.length()).any { left.getJSONObject(it).getString("code") == "SPORT10" })

        // paid on the page (its pay button's post): My packages lists the package
        user.call(Request.Builder().url(payment.getStringExtra("extra.paymenturl")!!).post(ByteArray(0).toRequestBody()))
        // The empty POST to the payment url above acts as pressing pay on the page; after it, the
        // list holds a header and one row, so childCount is 2.
        val packages = Robolectric.buildActivity(MySubscriptionActivity::class.java,
            MySubscriptionActivity.createIntent(RuntimeEnvironment.getApplication(), "profile")).setup()
        val list = packages.get().findViewById<RecyclerView>(R.id.list_daur_ulang)!!
        // The header sits at index 0 and the package row at index 1.
        Creator.waitFor { list.childCount == 2 }
        // The row shows the package's full price, Rp19.000, not the Rp9.000 actually paid after
        // the voucher.
        assertEquals(listOf("Sports 7 Days", "Rp19.000"), listOf(R.id.package_title, R.id.package_price).map { list.getChildAt(1).findViewById<TextView>(it)!!.text.toString() })
        packages.close()

        // ordered again and canceled: the row still opens the paid order
        val again = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions")
            .post(FormBody.Builder().add("product_name", "Sports").add("product_catalog_id", "4").add("total", "19000").build())))
        // A second Sports order is created and then canceled, yet the row must still open the
        // first, paid order.
        user.call(Request.Builder().url(user.api.address + "/payments/" + again.getLong("id") + "/cancel").post(ByteArray(0).toRequestBody()))
        val reopened = Robolectric.buildActivity(MySubscriptionActivity::class.java,
            MySubscriptionActivity.createIntent(RuntimeEnvironment.getApplication(), "profile")).setup()
        val rows = reopened.get().findViewById<RecyclerView>(R.id.list_daur_ulang)!!
        Creator.waitFor { rows.childCount == 2 }
        rows.getChildAt(1).findViewById<TextView>(R.id.package_order)!!.performClick()
        // The guid the row passes on must equal the "order" field of the paid order read earlier.
        assertEquals(order.getString("order"), shadowOf(reopened.get()).nextStartedActivity.getStringExtra("transaction_guid"))
        reopened.close()
    }

    /** TELCO leaves nothing to pay and needs a verified phone: pay activates, once the phone is verified. */
    @Test
    fun aVoucherThatLeavesNothingToPayActivatesThePackageOnceThePhoneIsVerified() {
        val user = Creator()
        val activity = openWith("TELCO", "3")
        val pay = activity.findViewById<Button>(R.id.pay_button)!!
        // With TELCO the total is Rp0, and once that total has loaded the button's label changes
        // to Activate.
        Creator.waitFor { pay.text.toString() == "Activate" }
        assertEquals("Rp0", activity.findViewById<TextView>(R.id.total_price)!!.text.toString())

        pay.performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val verification = shadowOf(activity).nextStartedActivityForResult.intent
        // Activating first starts phone verification for result, before anything is activated.
        assertEquals(InputPhoneNumberActivity::class.java.name, verification.component!!.className)
        user.verifyPhone("+6281234567001")
        // The phone is verified on the backend before RESULT_OK is delivered; checkout then
        // activates the package and finishes with result code 99.
        shadowOf(activity).receiveResult(verification, Activity.RESULT_OK, null)
        Creator.waitFor { activity.isFinishing }
        assertEquals(99, shadowOf(activity).resultCode)
        val subscriptions = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/subscriptions.json").get()))
        // The activated subscription is Premier, because product 3 was opened with TELCO.
        assertEquals("Premier", subscriptions.getJSONArray("subscriptions").getJSONObject(0).getJSONObject("product_catalog").getString("name"))
    }

    /** Family needs the buyer's personal data: its form is asked for before the voucher activates it. */
    @Test
    fun aPackageNeedingPersonalDataHasItsFormFilledInBeforeItIsActivated() {
        val user = Creator()
        val activity = openWith("FAMILY", "6")
        // For FAMILY on product 6, the form is started right after loading, without any tap.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val form = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PersonalDataFormActivity::class.java.name, form.component!!.className)
        // the page's form is sent as the web view would, and the form screen ends OK
        user.call(Request.Builder().url(form.getStringExtra(".extra.form.url")!!)
            .post(FormBody.Builder().add("full_name", "Ana").add("id_number", "3171").build()))
        // The form has already been posted to its url extra with the fields the page asks for;
        // delivering RESULT_OK here plays the form screen ending.
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, null)

        val pay = activity.findViewById<Button>(R.id.pay_button)!!
        Creator.waitFor { pay.text.toString() == "Activate" }
        pay.performClick()
        Creator.waitFor { activity.isFinishing }
        assertEquals(99, shadowOf(activity).resultCode)
    }

    /** The package catalog hands Family in whole: its form is asked for all the same. */
    @Test
    fun aPackageHandedInWholeHasItsPersonalDataFormAskedForToo() {
        Creator()
        // The catalog hands over the whole product object in the intent, and the personal-data
        // form must still be started for it.
        val family = ProductCatalogItemViewObject.ProductCatalog(6, null, "Family", "", "Family 30 Days", 59000.0, 59000.0, null, null)
        val intent = CheckoutActivity.newIntent(RuntimeEnvironment.getApplication(), "6", "product catalog").putExtra("product.purchased", family)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(PersonalDataFormActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aPurchaseMeantForAnotherAccountIsRefused() {
        Creator()
        // 999_999L is a target user id the signed-in account does not have; checkout shows a
        // refusal dialog, and OK on that dialog finishes the screen.
        val intent = CheckoutActivity.newIntent(RuntimeEnvironment.getApplication(), "3", "deeplink").putExtra("extra.target.user.id", 999_999L)
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { screen = it }.get()
        // The dialog is already showing once setup() returns, so no waitFor is needed before
        // reading its message.
        assertEquals("This purchase belongs to another account", latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun signedOutCheckoutAsksForSignInFirst() {
        // No Creator is built in this test, and opening checkout starts LoginActivity first.
        val activity = open()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
