/*
 * Starts RegistrationActivity with an email extra for the backend from BackendStandIn. The test
 * clicks the primary button, types a password and submits, then waits for the screen to finish. It
 * checks RESULT_OK and that the authentication stored in the database, read through
 * AuthenticationManager, carries the same email.
 */
package com.pribetix.android.identity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.identity.ui.registration.RegistrationActivity
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Hilt registration screen (views): a new user registers against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    init {
        BackendStandIn.start()
    }

    @Test
    fun newUserRegistersWithEmailAndPasswordAndEndsSignedIn() {
        // The nanoTime suffix keeps the address unused, so registration does not fail on an
        // existing account.
        val email = "hilt${System.nanoTime()}@mail.test"
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java,
            Intent(context, RegistrationActivity::class.java).putExtra("email", email)).setup().get()
        // The primary button is clicked before the password field is filled; the test keeps that
        // order.
        activity.findViewById<View>(R.id.primary_button)!!.performClick()
        activity.findViewById<EditText>(R.id.et_password_registration)!!.setText("secret-12")
        activity.findViewById<View>(R.id.submit_button)!!.performClick()
        // The screen finishing is the sign that registration went through.
        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // authentication!! throws if nothing was stored, so a registration that stored no sign-in
        // fails here.
        assertEquals(email, AuthenticationManager(DatabaseHelper(context)).authentication!!.profile.email)
    }
}
