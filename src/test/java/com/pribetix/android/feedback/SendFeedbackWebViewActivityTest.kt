/*
 * Opens SendFeedbackWebViewActivity with playback details and checks the page URL built from the
 * backend address and the source. It then calls the activity's submitFeedback as the page's
 * "Android" JavaScript interface would, passing the form as a JSON string. The outcome is read
 * from the SendFeedbackViewModel scoped to the activity. A non-blank message yields Sent and a
 * visible Compose panel, and a blank one yields Failed.
 */
package com.pribetix.android.feedback

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.pribetix.android.R
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web feedback form: the stand-in's form page, and the feedback its bridge call sends there. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackWebViewActivityTest {
    /**
     * Base address returned by start(), set before each test and used to check the loaded URL.
     */
    private lateinit var address: String

    @Before
    fun backend() {
        address = BackendStandIn.start().address
    }

    private fun submit(message: String): Pair<SendFeedbackWebViewActivity, SendFeedbackViewModel.Result?> {
        // FromPlaybackGearButton is the source that shows up as source=playback_gear_button in the
        // loaded URL.
        val intent = SendFeedbackWebViewActivity.IntentFactory.createIntentWithDetails(RuntimeEnvironment.getApplication(),
            "play-1", "42", "vod", SendFeedbackWebViewActivity.Source.FromPlaybackGearButton, "live-1")
        val activity = Robolectric.buildActivity(SendFeedbackWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.findViewById<WebView>(R.id.webView)!!
        // The URL must match exactly, so none of the other details in the intent may appear in it.
        assertEquals("$address/feedback/webview?source=playback_gear_button", shadowOf(page).lastLoadedUrl)

        (shadowOf(page).getJavascriptInterface("Android") as SendFeedbackWebViewActivity).submitFeedback(
            """{"issue_category_code":"playback","issue_category":"Video does not play","issue_detail":"Buffering",
               "issue_detail_code":"buffering","phone_or_email":"a@b.c","message":"$message"}""")
        // ViewModelProvider on the activity returns the instance the activity itself holds, so
        // this result is the one the submit updates.
        val viewModel = ViewModelProvider(activity)[SendFeedbackViewModel::class.java]
        var waits = 0
        // result stays null until the send completes. The loop polls it up to 400 times at 50 ms,
        // about 20 seconds.
        while (viewModel.result.value == null && waits++ < 400) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle lets observers of the result update the screen before the caller checks
        // the views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to viewModel.result.value
    }

    @Test
    fun thePagesSubmitSendsTheFeedbackAndShowsTheResult() {
        val (activity, result) = submit("It stops every minute")
        assertEquals(SendFeedbackViewModel.Result.Sent, result)
        val panel = activity.findViewById<ComposeView>(R.id.composeView)!!
        assertEquals(View.VISIBLE, panel.visibility)
        // The ComposeView has one child once it shows the result.
        assertEquals(1, panel.childCount)
    }

    @Test
    fun anEmptyMessageIsRefusedAndTheResultSaysSo() {
        // A message of two spaces is refused, and the result is Failed rather than null.
        assertEquals(SendFeedbackViewModel.Result.Failed, submit("  ").second)
    }
}
