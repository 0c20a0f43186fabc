package com.pribetix.android.subscription

import com.pribetix.android.creator.Creator
import com.pribetix.android.subscription.checkout.GpbLauncherActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The Play purchase launcher: the package the stand-in sells, bought through the billing stand-in, which ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class GpbLauncherTest {
    init {
        BackendStandIn.start()
    }

    @Test
    fun buyingThePackageAtPlayEndsUnpaidAndClosesTheLauncher() {
        Creator()
        val intent = GpbLauncherActivity.createIntent(RuntimeEnvironment.getApplication(), "3", "product catalog")
        val screen = Robolectric.buildActivity(GpbLauncherActivity::class.java, intent).setup()
        Creator.waitFor { ShadowToast.getTextOfLatestToast() == "Payment through Google Play failed, please try again" }
        assertEquals(true, screen.get().isFinishing)
        screen.close()
    }
}
