/*
 * Verifies the signed-in user's phone through VerifyPhoneActivity against the backend
 * BackendStandIn.start() runs. The constructor registers a fresh account and saves its session
 * before the activity is built, which happens lazily on first use. Tests tap buttons and then poll
 * the fragment manager for the MessageDialogFragment showing an expected text. The SMS code is
 * read from PhoneRoutes.sentCodes. One test swaps in an expired token and expects a
 * NetworkErrorDialogFragment instead.
 */
package com.pribetix.android.v2.verifyphone

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.PhoneRoutes
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.view.MessageDialogFragment
import com.pribetix.android.v2.view.NetworkErrorDialogFragment
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Verifying the signed-in user's phone with the code sent by SMS, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneScreenTest {
    private var screen: ActivityController<VerifyPhoneActivity>? = null
    private val email = "phone${System.nanoTime()}@example.com"

    /**
     * Registration and the saved session must exist before the activity starts, so this runs in
     * the constructor.
     */
    init {
        val context = RuntimeEnvironment.getApplication()
        val auth = HttpClients.gsonRetrofit(HttpClients.okHttp { null }, BackendStandIn.start()).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-123", "Ana")).blockingGet().authentication
        // The uid is stored as a Long alongside the token and email.
        AuthenticationManager(DatabaseHelper(context)).saveAuthentication(auth.uid.toLong(), auth.token, auth.email)
    }

    @After
    fun close() {
        screen?.close()
    }

    /**
     * Lazy, so the activity is first built on the first tap, after init and after any session
     * change a test makes before that tap.
     */
    private val activity by lazy { Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().also { screen = it }.get() }

    private fun tap(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the message dialog with this text, and returns it. */
    private fun message(text: String): MessageDialogFragment {
        var found: MessageDialogFragment? = null
        Creator.waitFor {
            found = activity.supportFragmentManager.fragments.filterIsInstance<MessageDialogFragment>()
                .firstOrNull { it.dialog?.findViewById<TextView>(R.id.text_message)?.text == text }
            found != null
        }
        return found!!
    }

    @Test
    fun codeFromTheSmsVerifiesThePhoneAndEndsTheScreen() {
        tap(R.id.button_resend_code)
        message("A new code has been sent to your phone").dismiss()
        // The code the backend recorded for this email is typed in, as the user would from the
        // SMS.
        activity.findViewById<EditText>(R.id.form_verification_code)!!.setText(PhoneRoutes.sentCodes[email])
        tap(R.id.button_verify)
        message("Your phone number has been verified").dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun wrongCodeIsToldAndTheScreenStays() {
        tap(R.id.button_resend_code)
        message("A new code has been sent to your phone").dismiss()
        activity.findViewById<EditText>(R.id.form_verification_code)!!.setText("wrong")
        tap(R.id.button_verify)
        message("The code is not right, please check it").dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    /**
     * Three code requests succeed; the fourth the same day gets the refusal message.
     */
    @Test
    fun aFourthCodeTheSameDayIsRefusedUntilTomorrow() {
        repeat(3) {
            tap(R.id.button_resend_code)
            message("A new code has been sent to your phone").dismiss()
        }
        tap(R.id.button_resend_code)
        message("You have asked for too many codes today, please try again tomorrow")
    }

    @Test
    fun anExpiredSessionAskingForACodeOffersToSignInAgain() {
        // The saved session is replaced with token "expired" before the activity is first built,
        // so the resend request goes out with it.
        AuthenticationManager(DatabaseHelper(RuntimeEnvironment.getApplication())).apply { clearAuthentication() }.saveAuthentication(1, "expired", email)
        tap(R.id.button_resend_code)
        var text: CharSequence? = null
        // The error dialog's text is polled until it appears, then compared with the expired-token
        // string.
        Creator.waitFor {
            text = activity.supportFragmentManager.fragments.filterIsInstance<NetworkErrorDialogFragment>().firstOrNull()
                ?.dialog?.findViewById<TextView>(R.id.text_message)?.text
            text != null
        }
        assertEquals(activity.getString(R.string.message_token_is_expired), text.toString())
    }
}
