/*
 * Declares a small BaseActivity subclass that keeps every item from the results stream, and checks
 * that an activity result reaches that stream after a pause and resume. The result is sent to the
 * activity through Robolectric's shadow, answering the intent it started.
 */
package com.pribetix.android.v2

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class ResultScreen : BaseActivity() {
    /**
     * Every result the stream emits is added here, in order.
     */
    val received = mutableListOf<BaseActivity.ActivityResult>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes once, in onCreate, so the same subscription must still be active after the
        // later pause and resume.
        results.subscribe { received += it }
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun activityResultsReachTheResultsStreamAcrossPauseAndResume() {
        val controller = Robolectric.buildActivity(ResultScreen::class.java).setup()
        // Pausing and resuming before the result arrives tests that the lifecycle does not cut off
        // the stream.
        controller.pause().resume()
        val screen = controller.get()
        screen.startActivityForResult(android.content.Intent("pick"), 7)
        // Answers the started intent with RESULT_OK and no data.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, null)
        // Exactly one result must arrive, carrying request code 7 and RESULT_OK.
        assertEquals(7 to Activity.RESULT_OK, screen.received.single().let { it.requestCode to it.resultCode })
        controller.pause().stop().destroy()
    }
}
