/*
 * Drives FeedbackActivity's form by typing a phone number and a message and then clicking submit.
 * A non-blank message must be sent, close the screen and show the feedback_sent toast. A blank one
 * shows the error view and sends nothing. BackendStandIn.start() runs before each test so the
 * submit has a backend to reach.
 */
package com.pribetix.android.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.feedback.presentation.FeedbackActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun backend() {
        BackendStandIn.start()
    }

    private fun form(message: String): FeedbackActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.phone_number)!!.setText("08123456789")
        activity.findViewById<EditText>(R.id.message)!!.setText(message)
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        return activity
    }

    @Test
    fun sendsTheFeedbackToTheBackendAndCloses() {
        val activity = form("The live stream stops every minute")
        var waits = 0
        // The send completes asynchronously. The loop sleeps and drains the main looper up to 200
        // times, about 20 seconds, until the activity finishes.
        while (!activity.isFinishing && waits++ < 200) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyMessageIsPointedOutAndNothingIsSent() {
        // A message of two spaces counts as empty. The error view shows, the loading bar stays
        // gone, and no toast appears.
        val activity = form("  ")
        // One idle runs any posted main-thread work before the checks that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.feedback_desc_error)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_bar)!!.visibility)
        assertFalse(activity.isFinishing)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
