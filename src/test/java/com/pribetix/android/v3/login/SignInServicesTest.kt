/*
 * Robolectric tests of the v3 sign-in services. Each service gets a provider token in its intent,
 * posts it to the backend started in `init`, and broadcasts a `LoginStatus` locally. The receiver
 * registered in `init` appends each status to `outcomes`, which the tests poll. On success the
 * signed-in user is also stored and read back through `AuthenticationManager`.
 */
package com.pribetix.android.v3.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.SocialRoutes
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v3.login.facebook.FBLoginService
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

/** The v3 sign-in services post the provider's token to the stand-in and tell the outcome. */
@RunWith(RobolectricTestRunner::class)
class SignInServicesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val email = "v3social${System.nanoTime()}@mail.test"
    /**
     * Filled by the broadcast receiver, in the order the statuses arrive.
     */
    private val outcomes = mutableListOf<LoginStatus>()

    init {
        BackendStandIn.start()
        // Registered in `init`, before any service runs, so no outcome broadcast is missed. Each
        // test instance registers its own receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The status arrives as a serializable extra, and the cast fails if it is anything
                // else.
                outcomes += intent.getSerializableExtra(LoginExtras.statusKey) as LoginStatus
            }
        }, IntentFilter(LoginExtras.loginResultAction))
    }

    private fun storedUser() = AuthenticationManager(DatabaseHelper(context)).authentication

    @Test
    fun aGoogleTokenSignsInAndIsStored() {
        val intent = Intent(context, GoogleLoginService::class.java).putExtra(LoginExtras.googleTokenKey, SocialRoutes.issue("google", email))
        // Builds and starts the service by hand with flags 0 and start id 1.
        Robolectric.buildService(GoogleLoginService::class.java, intent).create().startCommand(0, 1)
        waitFor { outcomes.isNotEmpty() }
        // Exactly one outcome is expected, and it must be SUCCESS.
        assertEquals(listOf(LoginStatus.SUCCESS), outcomes)
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun aGoogleTokenGivenToFacebookIsRefused() {
        // A token issued under "google" is given to the Facebook service, so the backend should
        // refuse it.
        val intent = Intent(context, FBLoginService::class.java).putExtra(LoginExtras.facebookTokenKey, SocialRoutes.issue("google", email))
            .putExtra(LoginExtras.facebookIdKey, "fb-1").putExtra(LoginExtras.facebookAccountKey, email)
        Robolectric.buildService(FBLoginService::class.java, intent).create().startCommand(0, 1)
        waitFor { outcomes.isNotEmpty() }
        assertEquals(listOf(LoginStatus.SERVER_ERROR), outcomes)
        // A refused sign-in stores no user.
        assertNull(storedUser())
    }
}
