/*
 * Opens NotificationActivity in three situations. In the first, the user from Creator() has
 * redeemed a voucher, and the inbox shows its notice and the category filters. In the second,
 * notifications are turned off, and a tap on the empty state opens the system's notification
 * settings for this app. In the third, only the backend is running, and the screen shows its
 * sign-in state. open takes the activity through setup each time.
 */
package com.pribetix.android.notification

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox screen against the backend stand-in's inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreenTest {

    private fun open() = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()

    @Test
    fun redeemedVoucherNoticeShowsInTheInboxWithItsCategory() {
        val user = Creator()
        // The okHttp lambda supplies user.token, so the redeem call runs as that user. blockingGet
        // waits for it to finish before the screen opens.
        HttpClients.moshiRetrofit(HttpClients.okHttp { user.token }, user.api).create(VoucherApi::class.java)
            .redeemVoucher(VoucherGatewayImpl.RedeemRequest("HEMAT", "af", "ad", "3", "v")).blockingGet()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The inbox loads after opening, so the test waits for the first row before reading it.
        Creator.waitFor { list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals("Premier 30 Days is active", row.findViewById<TextView>(R.id.notification_title)!!.text.toString())
        val categories = screen.findViewById<LinearLayout>(R.id.category_container)!!
        // The category row holds one CheckBox per category, "All" followed by "Subscriptions".
        assertEquals(listOf("All", "Subscriptions"), (0 until categories.childCount).map { (categories.getChildAt(it) as CheckBox).text.toString() })
    }

    @Test
    fun withNotificationsTurnedOffATapOnTheEmptyStateOpensTheAppsNotificationSettings() {
        Creator()
        val app = RuntimeEnvironment.getApplication()
        // Notifications are turned off in the NotificationManager shadow before the screen opens,
        // so the screen shows the turned-off empty state.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = open()
        val state = screen.findViewById<View>(R.id.empty_state_turn_off_container)!!
        Creator.waitFor { state.visibility == View.VISIBLE }
        state.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        // The settings intent names this app through EXTRA_APP_PACKAGE.
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun signedOutUserSeesTheSignInState() {
        // Only the backend is started, with no Creator(), so the screen opens with no signed-in
        // user.
        BackendStandIn.start()
        val screen = open()
        // The sign-in state is asserted straight after setup, without waiting.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.not_login_container)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recycler_view)!!.visibility)
    }
}
