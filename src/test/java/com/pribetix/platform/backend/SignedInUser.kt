package com.pribetix.platform.backend

import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients

/** A user registered and signed in at the backend stand-in; the app's clients carry its token. */
class SignedInUser {
    val api = BackendStandIn.start()
    val token: String = HttpClients.gsonRetrofit(HttpClients.okHttp { null }, api).create(LoginApi::class.java).run {
        val email = "user${System.nanoTime()}@mail.test"
        register(LoginApi.RegisterRequest(email, "secret-1", "Ana")).blockingGet()
        login(LoginApi.LoginRequest(email, "secret-1")).blockingGet().accessTokens.accessToken
    }
    val okHttp = HttpClients.okHttp { token }

    /** An API interface on the app's Moshi Retrofit. */
    fun <T> moshiApi(api: Class<T>): T = HttpClients.moshiRetrofit(okHttp, this.api).create(api)
}
