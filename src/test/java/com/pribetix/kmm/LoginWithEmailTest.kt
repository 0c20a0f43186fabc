/*
 * Checks LoginWithEmail from the kmm layer against the backend from BackendStandIn.start(). setUp
 * installs a global Dependencies with an ApiClient that uses the ktor client over the shared
 * OkHttp client with the /api/ base, and an AuthenticationProvider that returns null. It then
 * registers the account through Retrofit. LoginWithEmail is only constructed after this global is
 * set.
 */
package com.pribetix.kmm

import com.pribetix.kmm.api.LoginWithEmail
import com.pribetix.kmm.api.config.AuthenticationProvider
import com.pribetix.kmm.api.jsonapi.Dependencies
import com.pribetix.kmm.api.request.ApiClient
import com.pribetix.kmm.api.request.exception.HttpResponseException
import com.pribetix.platform.identity.api.LoginApi
import kotlinx.coroutines.runBlocking
import network.BackendStandIn
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test

/** The kmm e-mail sign-in through RestAPI's request builder, against the stand-in. */
class LoginWithEmailTest {
    private val api = BackendStandIn.start()
    private val http = HttpClients.okHttp { null }
    private val email = "kmm${System.nanoTime()}@mail.test"

    @Before
    fun setUp() {
        // The base URL ends in /api/, so relative request paths resolve under it.
        Dependencies.instance.set(Dependencies(ApiClient(HttpClients.ktor(http, api), api.address + "/api/"), AuthenticationProvider { null }, null))
        HttpClients.gsonRetrofit(http, api).create(LoginApi::class.java).register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
    }

    @Test
    fun signsInAndGetsTheTokenTheServerIssued() {
        val token = runBlocking { LoginWithEmail().login(email, "secret-1") }
        // The returned token is checked by using it as a Bearer token on a raw profile call.
        val profile = http.newCall(Request.Builder().url(api.address + "/api/profile").header("Authorization", "Bearer $token").build())
            .execute().use { JSONObject(it.body!!.string()) }
        assertEquals(email, profile.getJSONObject("profile").getString("email"))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // A refused login comes out as HttpResponseException carrying the status code.
        val refused = assertThrows(HttpResponseException::class.java) { runBlocking { LoginWithEmail().login(email, "wrong") } }
        assertEquals(401, refused.statusCode)
    }
}
