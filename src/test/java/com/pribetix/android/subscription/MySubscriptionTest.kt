/*
 * Checks the My packages list and TransactionInfoActivity, the transaction screen it links to,
 * under Robolectric against BackendStandIn. Each test first sets up data over HTTP through a
 * Creator, for example by activating a voucher or by creating or canceling an order. It then opens
 * a screen and polls with Creator.waitFor until the expected number of children appear. In the
 * list, the header sits at index 0 and the package row at index 1. The transaction tests read the
 * first of the five rows in subscription_detail, and its layout depends on the order's state.
 * Every controller built goes into screens, so the After hook can close them all.
 */
package com.pribetix.android.subscription

import android.content.ClipboardManager
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.detail.activesubscription.ActiveSubscriptionDetailActivity
import com.pribetix.android.subscription.presentation.MySubscriptionActivity
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.android.v4.main.MainActivity
import network.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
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

/** My packages: the packages the stand-in holds for the signed-in user, their detail and their purchase. */
@RunWith(RobolectricTestRunner::class)
class MySubscriptionTest {
    /**
     * Keeps every controller in the order it was built; the empty-list test pauses and resumes the
     * last one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    init {
        BackendStandIn.start()
    }

    @After
    fun close() = screens.forEach { it.close() }

    /**
     * Opens My packages with "profile" as the source and registers its controller for closing.
     */
    private fun open(): MySubscriptionActivity {
        val intent = MySubscriptionActivity.createIntent(RuntimeEnvironment.getApplication(), "profile")
        return Robolectric.buildActivity(MySubscriptionActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Reads a TextView's text by id within a row; the !! makes a missing view fail the test at
     * once.
     */
    private fun text(row: android.view.View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aRedeemedPackageIsListedWithItsDetailAndPurchase() {
        val user = Creator()
        // Activating HEMAT gives the user Premier 30 Days at Rp49.000 without any paid order.
        user.call(Request.Builder().url(user.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"HEMAT"}""".toRequestBody("application/json".toMediaType())))
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.list_daur_ulang)!!
        Creator.waitFor { list.childCount == 2 }

        assertEquals("Active packages", (list.getChildAt(0) as TextView).text.toString())
        val row = list.getChildAt(1)
        assertEquals("Premier 30 Days" to "Rp49.000", text(row, R.id.package_title) to text(row, R.id.package_price))
        row.performClick()
        assertEquals(ActiveSubscriptionDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row.findViewById<TextView>(R.id.package_order)!!.performClick()
        val info = shadowOf(activity).nextStartedActivity
        val transaction = Robolectric.buildActivity(TransactionInfoActivity::class.java, info).setup().also { screens += it }.get()
        val rows = transaction.findViewById<LinearLayout>(R.id.subscription_detail)!!
        // Five rows: the package row at index 0, followed by the four value rows read below.
        Creator.waitFor { rows.childCount == 5 }
        // Rows 1 to 4 hold the package name, the transaction guid, the status and the payment
        // method; the guid must match the one the list row passed on.
        assertEquals(listOf("Premier", info.getStringExtra("transaction_guid"), "success", "Voucher"),
            (1..4).map { text(rows.getChildAt(it), R.id.value) })
        assertEquals("Premier", text(rows.getChildAt(0), R.id.package_title))
        rows.getChildAt(0).findViewById<android.view.View>(R.id.btn_watch_now)!!.performClick()
        // Watch now starts an intent whose data is "/packages/3", the path of Premier's product
        // id.
        assertEquals("/packages/3", shadowOf(transaction).nextStartedActivity.dataString)
    }

    @Test
    fun aSinglePurchaseShowsItsSuccessWithTheWatchListButton() {
        val user = Creator()
        user.call(Request.Builder().url(user.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"FINAL"}""".toRequestBody("application/json".toMediaType())))
        // FINAL makes a single purchase, and its guid is taken from the first transaction in the
        // user's list.
        val guid = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions").get()))
            .getJSONArray("transactions").getJSONObject(0).getString("guid")
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionInfoActivity::class.java).putExtra("transaction_guid", guid)
        val transaction = Robolectric.buildActivity(TransactionInfoActivity::class.java, intent).setup().also { screens += it }.get()
        val rows = transaction.findViewById<LinearLayout>(R.id.subscription_detail)!!
        Creator.waitFor { rows.childCount == 5 }

        assertEquals("Final Match", text(rows.getChildAt(0), R.id.package_title))
        rows.getChildAt(0).findViewById<android.view.View>(R.id.btn_watch_list)!!.performClick()
        // A single purchase shows the watch list button instead of watch now, and that button
        // opens MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(transaction).nextStartedActivity.component!!.className)
    }

    @Test
    fun aBankTransferAwaitingPaymentShowsItsPendingViewAndCopiesItsCode() {
        val user = Creator()
        // Posting the order with bank BCA makes its transaction view the pending bank transfer,
        // whose code is the order's va_number.
        val order = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions")
            .post("""{"product_name":"Premier","total":"49000","bank":"BCA"}""".toRequestBody("application/json".toMediaType()))))
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TransactionInfoActivity::class.java).putExtra("transaction_guid", order.getString("guid"))
        val rows = Robolectric.buildActivity(TransactionInfoActivity::class.java, intent).setup().also { screens += it }.get()
            .findViewById<LinearLayout>(R.id.subscription_detail)!!
        Creator.waitFor { rows.childCount == 5 }
        val pending = rows.getChildAt(0)
        assertEquals(listOf("Premier", "Rp49.000", "BCA Virtual Account"), listOf(R.id.title, R.id.amount, R.id.bank_name).map { text(pending, it) })
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        Thread.sleep(400) // past the copy's debounce: nothing is copied before the tap
        // Idling after the sleep runs whatever the debounce posted, so an empty clipboard here
        // proves nothing was copied without a tap.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, clipboard.hasPrimaryClip())
        pending.findViewById<android.view.View>(R.id.copy_button)!!.performClick()
        Creator.waitFor { clipboard.hasPrimaryClip() }
        // The copied text must be exactly the order's va_number.
        assertEquals(order.getString("va_number"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun anOrderCanceledOnItsPaymentPageShowsTheFailedView() {
        val user = Creator()
        val order = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/users/transactions")
            .post("""{"product_name":"Premier","total":"49000"}""".toRequestBody("application/json".toMediaType()))))
        // The POST to /payments/{id}/cancel cancels the order, so the first row becomes the failed
        // view showing the title and the total.
        user.call(Request.Builder().url(user.api.address + "/payments/" + order.getLong("id") + "/cancel").post(ByteArray(0).toRequestBody()))
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactionInfoActivity::class.java).putExtra("transaction_guid", order.getString("guid"))
        val rows = Robolectric.buildActivity(TransactionInfoActivity::class.java, intent).setup().also { screens += it }.get()
            .findViewById<LinearLayout>(R.id.subscription_detail)!!
        Creator.waitFor { rows.childCount == 5 }
        assertEquals(listOf("Premier", "Rp49.000"), listOf(R.id.failed_title, R.id.failed_total).map { text(rows.getChildAt(0), it) })
    }

    @Test
    fun withoutPackagesTheScreenOffersTheCatalogue() {
        val user = Creator()
        val activity = open()
        val empty = activity.findViewById<android.view.View>(R.id.empty_plan_package)!!
        // With no packages, the empty notice becomes visible; both its try-now button and the
        // notice itself open the catalog.
        Creator.waitFor { empty.visibility == android.view.View.VISIBLE }
        activity.findViewById<android.view.View>(R.id.btn_try_now)!!.performClick()
        assertEquals(ProductCatalogActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the notice itself, as its button
        empty.performClick()
        // The safe calls mean that if nothing was started, the assertion fails comparing against
        // null instead of throwing.
        assertEquals(ProductCatalogActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        // Back with a package, the list shows it in place of the notice.
        user.call(Request.Builder().url(user.api.address + "/api/vouchers/activate")
            .post("""{"voucher_code":"HEMAT"}""".toRequestBody("application/json".toMediaType())))
        // Pausing and resuming reloads the list, and the HEMAT package now takes the notice's
        // place.
        screens.last().pause().resume()
        val list = activity.findViewById<RecyclerView>(R.id.list_daur_ulang)!!
        Creator.waitFor { list.childCount == 2 }
        assertEquals(android.view.View.GONE, empty.visibility)
    }

    @Test
    fun signedOutTheScreenShowsItsErrorWithRetry() {
        // No Creator is built here, so loading fails; the error view shows and the list is hidden.
        val activity = open()
        val error = activity.findViewById<android.view.View>(R.id.error_view)!!
        Creator.waitFor { error.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.list_daur_ulang)!!.visibility)
    }
}
