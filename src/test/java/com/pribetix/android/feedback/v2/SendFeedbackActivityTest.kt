/*
 * Runs the v2 SendFeedbackActivity against the backend from BackendStandIn.start(). The issue list
 * loads asynchronously into a RadioGroup, and the issue code given to newIntent shows the
 * description field at once. Submit is enabled only once a description is typed, and a send
 * finishes the screen with the feedback_sent toast. A blank description instead toasts
 * feedback_failed and keeps the screen open.
 */
package com.pribetix.android.feedback.v2

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pribetix.android.R
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The v2 feedback form: issues from the stand-in's app issues, the feedback sent to it. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackActivityTest {

    @Before
    fun backend() {
        BackendStandIn.start()
    }

    /**
     * Polls the condition up to 400 times, draining the main looper between 50 ms sleeps, about 20
     * seconds in all. It returns whether or not the condition came true, so callers assert after
     * it.
     */
    private fun waitFor(done: () -> Boolean) {
        var waits = 0
        while (!done() && waits++ < 400) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun listsTheIssuesFocusesTheAskedOneAndSendsTheFeedback() {
        val activity = Robolectric.buildActivity(SendFeedbackActivity::class.java,
            SendFeedbackActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "login")).setup().get()
        val issues = activity.findViewById<RadioGroup>(R.id.issue_group)!!
        // The RadioGroup is empty until the loaded issues fill it, so wait for its first child.
        waitFor { issues.childCount > 0 }
        assertEquals(listOf("Video does not play", "Cannot sign in", "Payment problem"),
            (0 until issues.childCount).map { (issues.getChildAt(it) as RadioButton).text.toString() })
        val submit = activity.findViewById<View>(R.id.submit_button)!!
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_description_container)!!.visibility)
        // Submit starts disabled while the description is empty.
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.v_description)!!.setText("The code never arrives")
        // Typing a description enables submit straight away, with no looper pass in between.
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyMessageShowsItsErrorAndTheScreenStays() {
        // Opened without an issue code, so an issue is chosen by hand below.
        val activity = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        val issues = activity.findViewById<RadioGroup>(R.id.issue_group)!!
        waitFor { issues.childCount > 0 }
        issues.check(0)
        // A description of only spaces ends in the feedback_failed toast, and the activity stays
        // open.
        activity.findViewById<EditText>(R.id.v_description)!!.setText("   ")
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.feedback_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
