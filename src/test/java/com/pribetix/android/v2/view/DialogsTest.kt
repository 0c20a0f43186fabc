/*
 * Shows MessageDialogFragment, NetworkErrorDialogFragment and ProgressDialogFragment on a plain
 * AppCompatActivity and checks their AlertDialog texts and buttons. The show and clickOk helpers
 * drain the main looper so dialogs are built and their callbacks have run before asserting. A 401
 * HTTP error is expected to clear both the shared preference token and the database session and
 * restart at the landing screen. A 500 only closes the dialog. Texts must survive activity
 * recreation, and the progress dialog must ignore back.
 */
package com.pribetix.android.v2.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.pribetix.android.R
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.adapter.rxjava.HttpException

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * One activity per test instance hosts the dialogs shown by show().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(dialog: DialogFragment): AlertDialog {
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the fragment has built its dialog, which these tests expect to be an
        // AlertDialog.
        return dialog.dialog as AlertDialog
    }

    private fun clickOk(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An HttpException from the RxJava adapter wrapping an error response with the given code and
     * an empty body.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun messageDialogShowsItsTextsAndTellsItsListenerOnOk() {
        val fragment = MessageDialogFragment.newInstance("Saved", "Your video is saved")
        var dismissed = false
        fragment.addOnDismissListener { dismissed = true }
        val dialog = show(fragment)
        assertEquals("Your video is saved", dialog.findViewById<TextView>(R.id.text_message)!!.text)
        clickOk(dialog)
        assertTrue(dismissed)
    }

    @Test
    fun expiredTokenSignsOutAndOpensTheSignInScreen() {
        // A token in the "authentication" preferences, so the test can check that the
        // expired-token path removes it.
        val session = activity.getSharedPreferences("authentication", Context.MODE_PRIVATE)
        session.edit().putString("token", "t").commit()
        val signedIn = AuthenticationManager(DatabaseHelper(activity))
        signedIn.saveAuthentication(3, "t", "ana@mail.test")
        val dialog = show(NetworkErrorDialogFragment.newInstance(httpError(401)))
        assertEquals(activity.getString(R.string.message_token_is_expired),
            dialog.findViewById<TextView>(R.id.text_message)!!.text)
        clickOk(dialog)
        val started = shadowOf(activity).nextStartedActivity
        // The landing screen is started as a new, cleared task, and both session stores are
        // emptied.
        assertEquals("com.pribetix.android.v2.landing.LandingScreenActivity", started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        assertFalse(session.contains("token"))
        assertNull(signedIn.authentication)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun otherServerErrorsOnlyClose() {
        val dialog = show(NetworkErrorDialogFragment.newInstance(httpError(500)))
        assertEquals(activity.getString(R.string.message_server_error),
            dialog.findViewById<TextView>(R.id.text_message)!!.text)
        clickOk(dialog)
        // A 500 shows the server-error text, and OK starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(dialog.isShowing)
    }

    /** Dialogs the activity shows keep their texts when it is recreated. */
    @Test
    fun recreatedActivityKeepsTheDialogsTexts() {
        // A separate controller is used because recreate() needs it to rebuild the activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val manager = controller.get().supportFragmentManager
        MessageDialogFragment.newInstance("Saved", "Your video is saved").show(manager, "message")
        NetworkErrorDialogFragment.newInstance(httpError(500)).show(manager, "error")
        ProgressDialogFragment.newInstance("Uploading").show(manager, "progress")
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation destroys the activity and rebuilds it; the dialog fragments come back under
        // the same tags.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds each restored fragment by tag in the new activity and reads its message text.
        fun text(tag: String) = ((controller.get().supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog)
            .findViewById<TextView>(R.id.text_message)!!.text.toString()
        assertEquals(listOf("Your video is saved", activity.getString(R.string.message_server_error), "Uploading"),
            listOf("message", "error", "progress").map(::text))
    }

    @Test
    fun progressDialogCannotBeCancelled() {
        val fragment = ProgressDialogFragment.newInstance("Uploading")
        val dialog = show(fragment)
        assertEquals("Uploading", dialog.findViewById<TextView>(R.id.text_message)!!.text)
        assertFalse(fragment.isCancelable)
        // Back is ignored because the fragment is not cancelable.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
