/*
 * Drives LoginActivity under Robolectric against the backend from BackendStandIn.start(). The
 * account is registered in init, so every test can sign in with secret-1. signIn opens the screen
 * from LoginActivity.createIntent, types both fields and taps login. Some tests then check the
 * finishing result and the user that AuthenticationManager reads back from DatabaseHelper. Others
 * check the inline field errors. A broadcasting permission set through ProfileRoutes before
 * sign-in must show up in the stored profile.
 */
package com.pribetix.identity

import android.app.Activity
import android.widget.EditText
import backend.ProfileRoutes
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.identity.ui.login.LoginActivity
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The e-mail sign-in screen, used as a new user would, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * Star-projected because only close is ever called on it.
     */
    private var screen: ActivityController<*>? = null

    /** Closes the screen, so that no window outlives the test. */
    @After
    fun close() {
        screen?.close()
    }

    private val api = BackendStandIn.start()
    private val email = "reader${System.nanoTime()}@mail.test"

    /**
     * Runs after the property initialisers above it, so api and email are already set; blockingGet
     * holds the test until the backend has answered.
     */
    init {
        HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
    }

    private fun signIn(email: String, password: String): LoginActivity {
        val context = RuntimeEnvironment.getApplication()
        // The controller is saved before get, so close still destroys the activity when a later
        // assertion fails.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(context, "test")).setup().also { screen = it }.get()
        activity.findViewById<EditText>(R.id.input_email)!!.setText(email)
        activity.findViewById<EditText>(R.id.input_password)!!.setText(password)
        activity.findViewById<android.view.View>(R.id.button_login)!!.performClick()
        return activity
    }

    /**
     * Reads whatever authentication the app stored in its database; the tests treat null as nobody
     * signed in.
     */
    private fun storedUser() = AuthenticationManager(DatabaseHelper(RuntimeEnvironment.getApplication())).authentication

    @Test
    fun rightPasswordSignsInAndStoresTheUser() {
        // Spaces around the address check that surrounding whitespace does not stop sign-in; the
        // stored e-mail must still equal the bare address.
        val activity = signIn(" $email ", "secret-1")
        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun aBroadcasterIsStoredAsOneSoTheRecordButtonOffersGoLive() {
        // Set before signing in so that the profile the app stores at login already carries the
        // permission.
        ProfileRoutes.allowBroadcasting(email)
        val activity = signIn(email, "secret-1")
        Creator.waitFor { activity.isFinishing }
        assertTrue(storedUser()!!.profile.broadcaster())
    }

    @Test
    fun wrongPasswordIsShownAndNobodyIsSignedIn() {
        val activity = signIn(email, "secret-2")
        val password = activity.findViewById<EditText>(R.id.input_password)!!
        // The error is set only after the backend's refusal arrives, so it is awaited instead of
        // read at once.
        Creator.waitFor { password.error != null }
        assertEquals("Wrong password", password.error.toString())
        assertFalse(activity.isFinishing)
        // A refused sign-in must leave nothing in the database.
        assertNull(storedUser())
    }

    @Test
    fun emptyEmailIsRefusedBeforeAnyCall() {
        // No wait here: the error must already be set by the click itself, before any call to the
        // backend.
        val activity = signIn("", "secret-1")
        assertEquals("Please enter a valid email", activity.findViewById<EditText>(R.id.input_email)!!.error.toString())
    }

    @Test
    fun theFieldsSayWhatTheyAskFor() {
        // Empty input is enough, since only the hints are read.
        val activity = signIn("", "")
        assertEquals("Email", activity.findViewById<EditText>(R.id.input_email)!!.hint.toString())
        assertEquals("Password", activity.findViewById<EditText>(R.id.input_password)!!.hint.toString())
    }
}
