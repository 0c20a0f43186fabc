/*
 * Drives ResetPasswordActivity against the backend from BackendStandIn.start(), with the e-mail
 * taken from an intent extra. open builds and sets up the screen and keeps its controller for
 * close. Each test then either taps submit_button or inspects the state right after setup. A
 * registered address ends with the screen finishing and a success toast. An address never
 * registered gives a failure toast while the screen stays open. A malformed address is flagged on
 * email_layout with submit disabled before any tap.
 */
package com.pribetix.identity

import android.content.Intent
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.identity.ui.resetpassword.ResetPasswordActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Forgotten password: the reset mail is asked for a registered e-mail, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordScreenTest {
    private var screen: ActivityController<ResetPasswordActivity>? = null
    private val api = BackendStandIn.start()
    private val email = "forgot${System.nanoTime()}@mail.test"

    @After
    fun close() {
        screen?.close()
    }

    private fun open(email: String): ResetPasswordActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java).putExtra("email", email)
        // Setup runs the full lifecycle, so whatever the screen does with the extra on start is
        // done before open returns.
        return Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().also { screen = it }.get()
    }

    @Test
    fun registeredEmailGetsTheResetMail() {
        // Registration must come before open, because the reset request is made for an existing
        // account.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        val activity = open(email)
        activity.findViewById<Button>(R.id.submit_button)!!.performClick()
        Creator.waitFor { activity.isFinishing }
        assertEquals("We have sent you an email to reset your password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun malformedEmailIsRefusedOnTheScreen() {
        val activity = open("forgot-at-mail")
        // Checked right after setup, so the screen validates the extra as soon as it starts.
        assertEquals("Please enter a valid email", activity.findViewById<TextInputLayout>(R.id.email_layout)!!.error.toString())
        assertFalse(activity.findViewById<Button>(R.id.submit_button)!!.isEnabled)
    }

    @Test
    fun unknownEmailSaysTheMailCouldNotBeSent() {
        // In this test email is never registered, so the backend has no such account.
        val activity = open(email)
        activity.findViewById<Button>(R.id.submit_button)!!.performClick()
        // ShadowToast gives null until some toast is shown, so the test waits for any toast and
        // then checks which one.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The reset mail could not be sent", ShadowToast.getTextOfLatestToast())
        // A failed send keeps the screen open so the user can try again.
        assertFalse(activity.isFinishing)
    }
}
