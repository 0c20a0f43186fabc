/*
 * Builds VoucherRedemptionSuccessActivity straight from an intent holding a package name, an
 * expiry and an optional redirect, then checks its text and its one button. With a redirect the
 * button reads "Watch now" and finishes with RESULT_OK, carrying the redirect back. With a blank
 * redirect the button finishes the screen without setting any result. No backend is started,
 * because the screen takes everything it shows from its extras.
 */
package com.pribetix.android.voucher

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.voucher.ui.VoucherRedemptionSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screen shown after a voucher was redeemed: what it tells, and what it hands back. */
@RunWith(RobolectricTestRunner::class)
class VoucherRedemptionSuccessTest {
    private var screen: ActivityController<VoucherRedemptionSuccessActivity>? = null

    @After
    fun close() {
        screen?.close()
    }

    /**
     * redirectUrl is nullable because putExtra accepts a null String; the tests pass a path and a
     * single space.
     */
    private fun open(redirectUrl: String?): VoucherRedemptionSuccessActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VoucherRedemptionSuccessActivity::class.java)
            .putExtra("package_name", "Premier").putExtra("expired_date", "2027-01-15").putExtra("redirect_url", redirectUrl)
        return Robolectric.buildActivity(VoucherRedemptionSuccessActivity::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun watchNowHandsTheRedirectBack() {
        val activity = open("/packages/3")
        // The description joins the package_name and expired_date extras into one sentence.
        assertEquals("You can now enjoy Premier until 2027-01-15", activity.findViewById<TextView>(R.id.tvDescription)!!.text.toString())
        val button = activity.findViewById<Button>(R.id.btnAction)!!
        assertEquals("Watch now", button.text.toString())
        button.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("/packages/3", shadowOf(activity).resultIntent.getStringExtra("redirect_url"))
    }

    @Test
    fun withoutRedirectTheButtonOnlyCloses() {
        // A single space counts as no redirect. The button still finishes the activity, but the
        // result stays RESULT_CANCELED with no intent, which is what an activity that never set a
        // result reports.
        val activity = open(" ")
        activity.findViewById<Button>(R.id.btnAction)!!.performClick()
        assertEquals(true, activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).resultIntent)
    }
}
