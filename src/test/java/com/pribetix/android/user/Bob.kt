/*
 * Registers a new account named Bob with a unique email, logs in to get an access token, posts one
 * video titled "Bob's cat" with that token, and returns the id from his profile. Every call is
 * blocking, so the video exists before the id is returned.
 */
package com.pribetix.android.user

import com.pribetix.platform.identity.api.LoginApi
import network.AppApi
import network.HttpClients
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONObject

/** Another user, Bob, registered on the stand-in with one video, "Bob's cat": his id. */
fun bobWithAVideo(api: AppApi): Long {
    val http = HttpClients.okHttp { null }
    // nanoTime gives a new email on each call, so repeated runs against the same backend register
    // distinct accounts.
    val email = "bob${System.nanoTime()}@mail.test"
    val login = HttpClients.gsonRetrofit(http, api).create(LoginApi::class.java)
    login.register(LoginApi.RegisterRequest(email, "secret-1", "Bob")).blockingGet()
    val token = login.login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
    // Adds the bearer token, executes synchronously, and returns the body as a string, closing the
    // response through use.
    fun call(request: Request.Builder) =
        http.newCall(request.header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
    call(Request.Builder().url(api.address + "/api/videos").post(FormBody.Builder().add("title", "Bob's cat").build()))
    return JSONObject(call(Request.Builder().url(api.address + "/api/profile").get())).getJSONObject("profile").getLong("id")
}
