/*
 * Drives RegistrationActivity against the backend from BackendStandIn.start(), with the e-mail
 * passed in as an intent extra. register opens the screen, taps primary_button, types the password
 * and taps submit_button. The tests then look at the activity result, at the user stored through
 * AuthenticationManager, or at the error on a TextInputLayout. A five-character password must be
 * refused on the screen without storing a user. An address registered beforehand through LoginApi
 * must show the backend's own refusal message.
 */
package com.pribetix.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.identity.ui.register.phonenumber.RegistrationActivity
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Registration with e-mail and password, used as a new user would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationScreenTest {
    private var screen: ActivityController<*>? = null

    /** Closes the screen, so that no window outlives the test. */
    @After
    fun close() {
        screen?.close()
    }

    private val api = BackendStandIn.start()
    private val email = "new${System.nanoTime()}@mail.test"

    private fun register(password: String): RegistrationActivity {
        // The address goes in through the email extra; no step types it.
        val intent = Intent(RuntimeEnvironment.getApplication(), RegistrationActivity::class.java).putExtra("email", email)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().also { screen = it }.get()
        // primary_button is tapped before the password field is filled, and submit_button after
        // it.
        activity.findViewById<View>(R.id.primary_button)!!.performClick()
        activity.findViewById<EditText>(R.id.et_password_registration)!!.setText(password)
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        return activity
    }

    private fun storedUser() = AuthenticationManager(DatabaseHelper(RuntimeEnvironment.getApplication())).authentication

    @Test
    fun newAccountIsRegisteredAndSignedIn() {
        val activity = register("secret-12")
        // Finishing happens only once registration and sign-in have both gone through.
        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun shortPasswordIsRefusedOnTheScreen() {
        val activity = register("short")
        // Read without waiting, because the refusal must come from the screen's own check and not
        // from a backend round trip.
        assertEquals("The password is not valid", activity.findViewById<TextInputLayout>(R.id.password_layout)!!.error.toString())
        assertFalse(activity.isFinishing)
        assertNull(storedUser())
    }

    @Test
    fun anEmailAlreadyTakenShowsTheServersReason() {
        // Registers the same address first with an empty name, so the screen's attempt runs into
        // an existing account.
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-12", "")).blockingGet()
        val activity = register("secret-12")
        // On this screen the backend's message is shown on phone_layout, not on password_layout.
        val field = activity.findViewById<TextInputLayout>(R.id.phone_layout)!!
        Creator.waitFor { field.error != null }
        assertEquals("email has already been taken", field.error.toString())
        // A failed registration must leave no signed-in user behind.
        assertNull(storedUser())
    }
}
