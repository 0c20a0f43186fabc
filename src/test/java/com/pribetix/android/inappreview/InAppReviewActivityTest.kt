/*
 * Checks that InAppReviewActivity finishes itself when the review flow fails, polling the main
 * looper for up to about 20 seconds.
 */
package com.pribetix.android.inappreview

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InAppReviewActivityTest {

    @Test
    fun finishesWhenNoReviewCanBeShown() {
        // No Play Store here: the review flow fails, and the screen closes itself.
        val activity = Robolectric.buildActivity(InAppReviewActivity::class.java).setup().get()
        var waits = 0
        // The loop runs at most 200 rounds of 100 ms, idling the main looper each time so
        // callbacks posted by the review flow run; it stops early once the activity is finishing.
        while (!activity.isFinishing && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(activity.isFinishing)
    }
}
