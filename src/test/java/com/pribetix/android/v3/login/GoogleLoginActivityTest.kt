/*
 * Robolectric tests of the v3 Google sign-in screen, run against the backend started in `init`.
 * The screen opens the account picker for a result. The test answers through `receiveResult` with
 * an account, a cancel status, or (in sign-out mode) no picker at all. On success the screen
 * starts `GoogleLoginService`. Robolectric only records that start, so the test builds and runs
 * the service itself. The service signs in and stores the user, which `storedUser()` reads back
 * from the database.
 */
package com.pribetix.android.v3.login

import android.app.Activity
import android.content.Intent
import backend.SocialRoutes
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Status
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v3.login.google.GoogleLoginActivity
import com.pribetix.android.v3.login.google.GoogleLoginService
import com.pribetix.database.internal.DatabaseHelper
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** The v3 Google sign-in screen: the account picked signs in at the stand-in through the sign-in service. */
@RunWith(RobolectricTestRunner::class)
class GoogleLoginActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The nanoTime suffix gives each test instance an address that no earlier run has registered
     * on the same backend.
     */
    private val email = "v3google${System.nanoTime()}@mail.test"

    init {
        // Runs before any test method, so the backend is up before the screen or service calls it.
        BackendStandIn.start()
    }

    private fun storedUser() = AuthenticationManager(DatabaseHelper(context)).authentication

    /** Opens the screen and waits for it to open Google's account picker; the screen and the picker. */
    private fun openPicker(): Pair<GoogleLoginActivity, ShadowActivity.IntentForResult> {
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java,
            GoogleLoginActivity.newIntent(context, LoginType.SIGN_IN)).setup().get()
        var picker: ShadowActivity.IntentForResult? = null
        // The lambda stores each poll's result in `picker` and succeeds once an activity has been
        // started for a result.
        waitFor { picker = shadowOf(activity).nextStartedActivityForResult; picker != null }
        // The picker must be started with request code 4444, the code the screen's result handling
        // expects back.
        assertEquals(4444, picker!!.requestCode)
        return activity to picker!!
    }

    @Test
    fun aPickedAccountSignsInAndEndsTheScreen() {
        val (activity, picker) = openPicker()
        // The token is issued by `SocialRoutes` for this address under "google", so the backend
        // accepts it. The expiry is one hour ahead, in seconds.
        val account = GoogleSignInAccount.zaa("1", SocialRoutes.issue("google", email), email, null, null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "1", HashSet())
        // The account is handed back under the "googleSignInAccount" extra, as the picker's
        // result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        var service: Intent? = null
        // `nextStartedService` removes each intent it returns, so polling skips other services
        // until one targets `GoogleLoginService`.
        waitFor { service = shadowOf(context).nextStartedService; service?.component?.className == GoogleLoginService::class.java.name }
        // Runs the recorded service by hand with flags 0 and start id 1.
        Robolectric.buildService(GoogleLoginService::class.java, service).create().startCommand(0, 1)
        waitFor { activity.isFinishing }
        // The screen ends with RESULT_OK only after the service has signed in.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun aCancelledPickEndsTheScreenSignedOut() {
        val (activity, picker) = openPicker()
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)))
        waitFor { activity.isFinishing }
        // Drains every recorded service start and requires that none of them targets
        // `GoogleLoginService`.
        assertEquals(emptyList<String>(), generateSequence { shadowOf(context).nextStartedService }
            .map { it.component?.className }.filter { it == GoogleLoginService::class.java.name }.toList())
        assertNull(storedUser())
    }

    @Test
    fun signingOutForgetsTheGoogleAccountAndEndsTheScreen() {
        val account = GoogleSignInAccount.zaa("1", "token", email, null, null, null, null, System.currentTimeMillis() / 1000 + 3600, "1", HashSet())
        // Saves a signed-in Google account first, so sign-out has something to forget.
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        val activity = Robolectric.buildActivity(GoogleLoginActivity::class.java,
            GoogleLoginActivity.newIntent(context, LoginType.SIGN_OUT)).setup().get()
        waitFor { activity.isFinishing }
        assertNull(GoogleSignIn.getLastSignedInAccount(context))
    }
}
