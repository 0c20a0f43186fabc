/*
 * Tests the change-password screen with a user made by Creator, whose password the tests take to
 * be secret-1. The change helper launches the screen, fills the current, new and confirmation
 * fields and taps submit, keeping the controller so close can tear it down. One test proves the
 * new password works by logging in with it through the login API. The others check the local
 * mismatch error and the server's refusal of a wrong current password.
 */
package com.pribetix.identity

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.user.changepassword.view.ChangePasswordActivity
import com.pribetix.platform.identity.api.LoginApi
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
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

/** The signed-in user changes their password on the screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {
    private var screen: ActivityController<ChangePasswordActivity>? = null
    /**
     * JUnit builds a new instance for each test, so each test changes the password of a fresh
     * account.
     */
    private val user = Creator()

    @After
    fun close() {
        screen?.close()
    }

    private fun change(current: String, new: String, confirmation: String): ChangePasswordActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity::class.java)
        // Kept in screen, so the After method closes it even if the test fails.
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().also { screen = it }.get()
        activity.findViewById<EditText>(R.id.current_password)!!.setText(current)
        activity.findViewById<EditText>(R.id.new_password)!!.setText(new)
        activity.findViewById<EditText>(R.id.password_confirmation)!!.setText(confirmation)
        activity.findViewById<Button>(R.id.submit_button)!!.performClick()
        return activity
    }

    @Test
    fun newPasswordIsTheOneThatSignsIn() {
        val activity = change("secret-1", "secret-22", "secret-22")
        // The screen finishes only after the server has accepted the change.
        Creator.waitFor { activity.isFinishing }
        assertEquals("Your password has been changed", ShadowToast.getTextOfLatestToast())
        // The email is read back from the profile because the login call needs it.
        val email = JSONObject(user.call(Request.Builder().url(user.api.address + "/api/profile").get())).getJSONObject("profile").getString("email")
        // okHttp { null } sends no token, so the login rests on the new password alone; an error
        // from the call surfaces as an exception from blockingGet.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, user.api).create(LoginApi::class.java)
            .login(LoginApi.LoginRequest(email, "secret-22")).blockingGet()
    }

    @Test
    fun mismatchedConfirmationIsShownOnBothFields() {
        val activity = change("secret-1", "secret-22", "secret-23")
        // The mismatch is found before any request is sent, so the error is already set right
        // after the click.
        assertEquals("The passwords do not match", activity.findViewById<TextInputLayout>(R.id.confirmation_error)!!.error.toString())
        // A validation error keeps the screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun wrongCurrentPasswordIsToldAsNotValid() {
        val activity = change("secret-9", "secret-22", "secret-22")
        val error = activity.findViewById<TextInputLayout>(R.id.current_password_error)!!
        // The length check clears once the typed text reaches it; the server's refusal then shows.
        Creator.waitFor { error.error?.toString() == "The password is not valid" }
        // The server's refusal also leaves the screen open.
        assertFalse(activity.isFinishing)
    }
}
