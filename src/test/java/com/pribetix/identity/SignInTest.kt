/*
 * Checks the app's own HTTP clients from HttpClients against the backend from
 * BackendStandIn.start(), without any screen. One OkHttp client backs both Retrofit services, and
 * its token lambda reads the mutable token field. A network interceptor records every request in
 * sent, so the headers actually sent can be inspected. signIn registers, logs in and stores the
 * access token, which later calls carry until a test clears or replaces it. The tests cover wrong
 * passwords, header placement, missing tokens, profile updates, token refresh and a ktor client
 * built over the same OkHttp client.
 */
package com.pribetix.identity

import com.pribetix.identity.api.profile.ProfileApi
import com.pribetix.platform.identity.api.LoginApi
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import network.BackendStandIn
import network.HttpClients
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** Sign-in through the app's clients against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val api = BackendStandIn.start()
    private var token: String? = null
    private val sent = mutableListOf<Request>()
    /**
     * The tests change token between calls and expect the header to follow, so the lambda must be
     * read for each request. A network interceptor sees each request as it goes out, so sent holds
     * the final headers.
     */
    private val okHttp = HttpClients.okHttp { token }.newBuilder()
        .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
        .build()
    private val retrofit = HttpClients.gsonRetrofit(okHttp, api)
    private val loginApi = retrofit.create(LoginApi::class.java)
    private val profileApi = retrofit.create(ProfileApi::class.java)
    private val email = "user${System.nanoTime()}@mail.test"

    private fun signIn(): String {
        loginApi.register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        // Cleared so that the login call itself goes out without a token left from earlier.
        token = null
        return loginApi.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
            .also { token = it }
    }

    /**
     * Runs the call, expects a Retrofit HttpException and returns its status code, for example
     * 401.
     */
    private fun refusal(call: () -> Any) = assertThrows(HttpException::class.java) { call() }.code()

    @Test
    fun rightPasswordGivesATokenThatTheProfileCallCarries() {
        signIn()
        val profile = profileApi.getProfile().blockingGet().profile
        assertEquals(email, profile.email)
        assertEquals("Ana", profile.name)
    }

    @Test
    fun wrongPasswordIsRefused() {
        signIn()
        assertEquals(401, refusal { loginApi.login(LoginApi.LoginRequest(email, "secret-2")).blockingGet() })
    }

    @Test
    fun authHeaderGoesOnlyWhereRequireAuthenticationAsksForIt() {
        val token = signIn()
        loginApi.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet()
        profileApi.getProfile().blockingGet()
        // The last two recorded requests are the login and profile calls just made; signIn's own
        // requests were recorded before them.
        val (login, profile) = sent.takeLast(2)
        assertNull(login.header("Authorization"))
        assertEquals("Bearer $token", profile.header("Authorization"))
        // No recorded request carries Require-Authentication, so the header only steers the client
        // and never reaches the backend.
        assertTrue(sent.all { it.header("Require-Authentication") == null })
    }

    @Test
    fun profileCallWithoutTokenIsRefused() {
        signIn()
        // Clearing the field takes effect on the next call, because the interceptor asks the
        // lambda again.
        token = null
        assertEquals(401, refusal { profileApi.getProfile().blockingGet() })
    }

    @Test
    fun profileUpdateKeepsWhatWasPosted() {
        signIn()
        // Only description is given; the name check below shows that fields left out are kept, not
        // cleared.
        profileApi.updateProfile(ProfileApi.UpdateProfileRequest(description = "likes films")).blockingGet()
        val profile = profileApi.getProfile().blockingGet().profile
        assertEquals("likes films", profile.description)
        assertEquals("Ana", profile.name)
    }

    @Test
    fun refreshReplacesTheAccessToken() {
        val old = signIn()
        // refreshToken returns a Response, so execute is used and the new token is read from the
        // Access-Token header rather than the body.
        val fresh = loginApi.refreshToken().execute().headers()["Access-Token"]!!
        assertNotEquals(old, fresh)
        // token still holds the old value, which the backend refuses once it has been refreshed.
        assertEquals(401, refusal { profileApi.getProfile().blockingGet() })
        token = fresh
        assertEquals(email, profileApi.getProfile().blockingGet().profile.email)
    }

    @Test
    fun ktorClientReachesTheBackendAtTheBaseUrl() = runBlocking {
        val token = signIn()
        // The path is relative to the api base URL, and the Authorization header is added by hand
        // on this request.
        val body = HttpClients.ktor(okHttp, api).get("api/profile") { header("Authorization", "Bearer $token") }.bodyAsText()
        assertTrue(body, body.contains(email))
    }
}
