/*
 * Builds a LiveStreamBottomSubscriptionView on a Material Components light themed context and
 * gives it a callback that records buy requests. It shows a package offer, then a ticket purchase,
 * and taps the button. It checks the texts the two calls leave and that the callback got the
 * offered product exactly once.
 */
package com.pribetix.android.watch.newplayer.livestream

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import mr.BuyPackage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qn.TicketInfo

@RunWith(RobolectricTestRunner::class)
class LiveStreamBottomSubscriptionViewTest {

    @Test
    fun showsThePackageOfferAndItsButtonAsksForThatPackage() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val bar = LiveStreamBottomSubscriptionView(context)
        // Collects every product onBuyPackage receives; the other three callbacks do nothing, so
        // only a buy request can change the assertion at the end.
        val asked = mutableListOf<BuyPackage.Product>()
        bar.callback = object : LiveStreamBottomSubscriptionView.Callback {
            override fun onViewTicket() = Unit
            override fun onEnterTicketCode() = Unit
            override fun onBuyPackage(product: BuyPackage.Product) { asked += product }
            override fun onTicketPurchase(ticketInfo: TicketInfo) = Unit
        }
        val premium = BuyPackage.Product(12, "Premier Platinum")

        bar.show()
        bar.showBuyPackage("Premier Platinum", premium)
        bar.showTicketPurchase(TicketInfo(150000.0, 1))
        // The click comes after both show calls, so it tests which action the button holds once
        // the ticket purchase has been shown.
        bar.findViewById<View>(R.id.button)!!.performClick()

        assertEquals("Watch this with Premier Platinum", bar.findViewById<TextView>(R.id.text)!!.text.toString())
        assertEquals("Purchase", bar.findViewById<TextView>(R.id.button)!!.text.toString())
        // The title shows the ticket price 150000.0 as "Rp150.000", while the text and the
        // button's action still belong to the package offer.
        assertEquals("Rp150.000", bar.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals(listOf(premium), asked)
    }
}
