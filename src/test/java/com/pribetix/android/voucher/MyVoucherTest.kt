package com.pribetix.android.voucher

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.voucher.ui.MyVoucherActivity
import com.pribetix.android.voucher.ui.VoucherRedemptionSuccessActivity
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

/** My vouchers: the stand-in's vouchers for the user, redeeming one, and a code it refuses. */
@RunWith(RobolectricTestRunner::class)
class MyVoucherTest {
    private var screen: ActivityController<MyVoucherActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    private fun open(code: String, referrer: String): Pair<MyVoucherActivity, RecyclerView> {
        val intent = MyVoucherActivity.createIntent(RuntimeEnvironment.getApplication(), code, referrer)
        val activity = Robolectric.buildActivity(MyVoucherActivity::class.java, intent).setup().also { screen = it }.get()
        return activity to activity.findViewById(R.id.recycler_view)!!
    }

    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun theUsersVoucherIsListedWithThePromosAndRedeemingItOpensTheSuccessPage() {
        Creator()
        val (activity, list) = open("", "profile")
        // the code field, the two vouchers that give a package, buying vouchers, the promos' heading and SPORT10
        Creator.waitFor { texts(list, R.id.voucher_code) == listOf("HEMAT", "FINAL") && list.adapter!!.itemCount == 6 }
        list.scrollToPosition(5)
        Creator.waitFor { texts(list, R.id.promo_title) == listOf("SPORT10 for Sports") }
        list.scrollToPosition(0)
        Creator.waitFor { texts(list, R.id.voucher_code).contains("HEMAT") }

        (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.voucher_code)?.text.toString() == "HEMAT" }
            .performClick()
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val success = shadowOf(activity).nextStartedActivity
        assertEquals(VoucherRedemptionSuccessActivity::class.java.name, success.component!!.className)
        assertEquals("Premier", success.getStringExtra("package_name"))
    }

    @Test
    fun aCodeTheServerDoesNotKnowShowsItsReason() {
        Creator()
        val (_, list) = open("", "profile")
        Creator.waitFor { list.childCount > 0 }
        list.getChildAt(0).findViewById<EditText>(R.id.voucher_code_input)!!.setText("NOPE")
        list.getChildAt(0).findViewById<Button>(R.id.redeem_button)!!.performClick()

        Creator.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("no voucher NOPE", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun signedOutACodeFromTheCatalogueAsksForSignInFirst() {
        val (activity, _) = open("HEMAT", "product catalog")

        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
