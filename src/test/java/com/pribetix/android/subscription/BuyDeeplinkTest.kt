/*
 * Checks the two buy deep links under Robolectric. Each link screen is created from an ACTION_VIEW
 * intent and must already be finishing. The next activity it started must then carry, in its
 * extras, the item named by the link's last path segment. The follow helper builds and creates the
 * screen, checks that it is finishing, and returns that started intent for the test to inspect.
 */
package com.pribetix.android.subscription

import android.content.Intent
import android.net.Uri
import com.pribetix.android.inapppurchase.PurchaseData
import com.pribetix.android.subscription.checkout.GpbLauncherActivity
import com.pribetix.feature.subscription.deeplink.BuyMainPackageDeeplinkActivity
import com.pribetix.feature.subscription.deeplink.BuyMerchandiseDeeplinkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The buy links: each hands its item to the Play purchase launcher and closes. */
@RunWith(RobolectricTestRunner::class)
class BuyDeeplinkTest {

    private fun follow(screen: Class<out android.app.Activity>, link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), screen)
        // Only create() runs, with no resume, so the screen must have finished itself during
        // onCreate.
        val activity = Robolectric.buildActivity(screen, intent).create().get()
        assertEquals(true, activity.isFinishing)
        // nextStartedActivity takes the intent off the queue, so a second call would return the
        // next one or null.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aBuyLinkOpensThePlayPurchaseOfItsPackageOrItem() {
        val buyPackage = follow(BuyMainPackageDeeplinkActivity::class.java, "https://app.example/buy/package/3")
        assertEquals(GpbLauncherActivity::class.java.name, buyPackage.component!!.className)
        assertEquals("3", buyPackage.getStringExtra("extra.product.id"))

        val buyItem = follow(BuyMerchandiseDeeplinkActivity::class.java, "https://app.example/buy/merchandise/m7")
        // The id "m7" comes back as a parcelable MerchandiseData, not as a string extra, so this
        // comparison relies on MerchandiseData equality.
        assertEquals(PurchaseData.MerchandiseData("m7"), buyItem.getParcelableExtra<PurchaseData.MerchandiseData>("extra.merchandise"))
    }
}
