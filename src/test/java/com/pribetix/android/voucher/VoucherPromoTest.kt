/*
 * Opens VoucherPromoActivity as a promo list for product 4 from checkout and follows one promo
 * through. Tapping it shows its terms in a fragment over the list; the terms must swallow touches
 * aimed at the list beneath; and the use button must finish with the promo code as the result.
 * Idling the main looper after each tap lets fragment transactions and view updates run before the
 * checks.
 */
package com.pribetix.android.voucher

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.voucher.promo.ui.VoucherPromoActivity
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

/** The promo page opened from checkout: a package's promos, a promo's terms, and its code handed back. */
@RunWith(RobolectricTestRunner::class)
class VoucherPromoTest {
    private var screen: ActivityController<VoucherPromoActivity>? = null

    init {
        BackendStandIn.start()
    }

    @After
    fun close() {
        screen?.close()
    }

    @Test
    fun aPromoPickedForCheckoutHandsItsCodeBack() {
        Creator()
        // The list for productId 4 is expected to hold exactly one promo, and fromCheckout is the
        // case in which the use button returns the code as a result.
        val intent = VoucherPromoActivity.createIntent(RuntimeEnvironment.getApplication(), VoucherPromoActivity.PageType.List,
            "checkout", productId = 4, fromCheckout = true)
        val activity = Robolectric.buildActivity(VoucherPromoActivity::class.java, intent).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.promo_list)!!
        Creator.waitFor { list.childCount == 1 }
        assertEquals("SPORT10 for Sports", list.getChildAt(0).findViewById<TextView>(R.id.promo_title)!!.text.toString())

        list.getChildAt(0).performClick()
        // The terms arrive in a fragment; idling the main looper runs that pending transaction so
        // promo_description exists.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("A voucher for Sports 7 Days", activity.findViewById<TextView>(R.id.promo_description)!!.text.toString())
        // the terms, drawn over the list, hide it under their own opaque background
        assertEquals(255, ((activity.findViewById<View>(R.id.promo_description)!!.parent as View).background as ColorDrawable).alpha)
        // and take the taps on them: a tap where the list's promo lies opens no other promo's terms
        val at = IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }
        // A DOWN then UP at 10 px inside the first row's window position is a tap to the view
        // system. Dispatching it through the decor view routes it to whatever view lies on top at
        // that point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + 10f, at[1] + 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // One back-stack entry means only the first promo's terms were pushed; a tap that reached
        // the list would have pushed a second.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        activity.findViewById<Button>(R.id.use_voucher)!!.performClick()
        // This is checked without waiting, so the use button sets the result synchronously.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("SPORT10", shadowOf(activity).resultIntent.getStringExtra("extra.voucher_code"))
    }
}
