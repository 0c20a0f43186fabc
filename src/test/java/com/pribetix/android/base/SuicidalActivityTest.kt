/*
 * Checks that opening a second instance of a SuicidalActivity subclass makes the first one finish
 * while the second stays open. This is checked once for the base package's class and once for the
 * v2 class, whose subclass only supplies a fixed action name.
 */
package com.pribetix.android.base

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class WatchScreen : SuicidalActivity()

class OldWatchScreen : com.pribetix.android.v2.SuicidalActivity() {
    /**
     * The v2 base class takes its action name from this override, which here is fixed.
     */
    override fun getActionName() = "WatchNowActivity"
}

@RunWith(RobolectricTestRunner::class)
class SuicidalActivityTest {

    @Test
    fun aNewWatchScreenFinishesTheRunningOne() {
        val first = Robolectric.buildActivity(WatchScreen::class.java).setup().get()
        val second = Robolectric.buildActivity(WatchScreen::class.java).setup().get()
        // Runs the work posted during both setups; only then is the first screen expected to be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)
        assertFalse(second.isFinishing)
    }

    @Test
    fun aNewV2ScreenFinishesTheRunningOne() {
        val first = Robolectric.buildActivity(OldWatchScreen::class.java).setup().get()
        val second = Robolectric.buildActivity(OldWatchScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)
        assertFalse(second.isFinishing)
    }
}
