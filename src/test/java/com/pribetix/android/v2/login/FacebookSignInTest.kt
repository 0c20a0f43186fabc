/*
 * Calls FacebookLoginHelper.signIn directly with a LoginResult wrapping a token that SocialRoutes
 * issued, and blocks for its first emission. It then checks the user AuthenticationManager stored.
 * A token issued for the wrong provider must fail with HTTP 401 and store no one.
 */
package com.pribetix.android.v2.login

import backend.SocialRoutes
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.pribetix.android.VidioApplication
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** Facebook sign-in of the v2 screens: the token Facebook's sign-in gives is posted and the user stored. */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest {
    private val context = RuntimeEnvironment.getApplication()
    private val email = "fb${System.nanoTime()}@example.com"

    /**
     * Starts the backend for each test instance before any sign-in call is made.
     */
    init {
        BackendStandIn.start()
    }

    /**
     * Uses the app component's login router, so the call goes through the same routing as the
     * screens.
     */
    private fun signIn(token: String) =
        FacebookLoginHelper(context, VidioApplication.getInstance().getComponent().loginRouter())
            .signIn(LoginResult(AccessToken(token, "0", "fb-user", null, null, null, null, null, null, null), null, emptySet(), emptySet()))
            .toBlocking().first()

    private fun storedUser() = AuthenticationManager(DatabaseHelper(context)).authentication

    @Test
    fun facebookTokenSignsInAndStoresTheUser() {
        assertEquals(true, signIn(SocialRoutes.issue("facebook", email)))
        assertEquals(email, storedUser()!!.profile.email)
    }

    @Test
    fun aGoogleTokenIsNoFacebookToken() {
        val error = assertThrows(RuntimeException::class.java) { signIn(SocialRoutes.issue("google", email)) }
        // The HttpException can be wrapped by the blocking call, so the cause chain is walked
        // until the first HttpException is found.
        assertEquals(401, (generateSequence<Throwable>(error) { it.cause }.first { it is HttpException } as HttpException).code())
        assertNull(storedUser())
    }
}
