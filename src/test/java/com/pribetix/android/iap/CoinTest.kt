/*
 * Starts the backend in init, which runs for each test instance. The first test delivers the same
 * Play purchase result twice to TestCoinActivity and checks that the server balance ends at 100
 * coins, not 200. The second test opens BuyCoinActivity, waits for the two packs and the balance,
 * and clicks the first pack. Play is not connected, so that purchase fails with a toast.
 */
package com.pribetix.android.iap

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.iap.google.CoinAgent
import com.pribetix.android.iap.google.TestCoinActivity
import com.pribetix.android.v2.watch.live.BuyCoinActivity
import network.BackendStandIn
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Coins: the packs the stand-in sells, bought through Play (not connected: unpaid); a purchase Play reports is credited. */
@RunWith(RobolectricTestRunner::class)
class CoinTest {
    init {
        BackendStandIn.start()
    }

    @Test
    fun aPurchasePlayReportsIsCreditedAtTheServerOnce() {
        val user = Creator()
        val screen = Robolectric.buildActivity(TestCoinActivity::class.java).setup()
        // Both deliveries use this same intent, so the purchaseToken "play-1" arrives twice for
        // product coins_100.
        val purchase = Intent().putExtra(CoinAgent.PURCHASE_DATA, """{"productId":"coins_100","purchaseToken":"play-1"}""")
        shadowOf(screen.get()).callOnActivityResult(CoinAgent.REQUEST_PURCHASE, Activity.RESULT_OK, purchase)
        shadowOf(screen.get()).callOnActivityResult(CoinAgent.REQUEST_PURCHASE, Activity.RESULT_OK, purchase)
        // A lambda, so each call fetches the balance again; it reads the "coin" field of the
        // balances response.
        val balance = { JSONObject(user.call(Request.Builder().url(user.api.address + "/api/monetization/balances"))).getInt("coin") }
        Creator.waitFor { balance() == 100 }
        // waitFor returns once the balance reaches 100; the pause gives a second credit time to
        // land, and the next assert shows that none did.
        Thread.sleep(300)
        assertEquals(100, balance())
        // close takes the activity through its teardown, so it does not stay open after the test.
        screen.close()
    }

    @Test
    fun theCoinScreenListsThePacksAndBuyingOneWithoutPlayFails() {
        Creator()
        val screen = Robolectric.buildActivity(BuyCoinActivity::class.java).setup()
        val packs = screen.get().findViewById<LinearLayout>(R.id.coin_packs)!!
        // Both conditions must hold: two pack buttons and a filled-in balance, because the packs
        // and the balance can arrive in either order.
        Creator.waitFor { packs.childCount == 2 && screen.get().findViewById<TextView>(R.id.coin_balance)!!.text.isNotEmpty() }
        assertEquals("0 coins", screen.get().findViewById<TextView>(R.id.coin_balance)!!.text.toString())
        // Each pack button shows its coin count and price, joined by " · ".
        assertEquals("100 coins · Rp15.000", (packs.getChildAt(0) as Button).text.toString())
        packs.getChildAt(0).performClick()
        assertEquals("Payment through Google Play failed, please try again", ShadowToast.getTextOfLatestToast())
        screen.close()
    }
}
