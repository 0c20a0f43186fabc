package com.pribetix.platform.backend

import com.pribetix.platform.identity.api.LoginApi
import com.squareup.moshi.Moshi
import json.MoshiProvider
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.ResourceAdapterFactory
import network.BackendStandIn
import network.HttpClients
import retrofit2.converter.moshi.MoshiConverterFactory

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

    /** An API interface whose answers are JSON:API documents of [resources], read by the app's Moshi. */
    fun <T> jsonApi(api: Class<T>, vararg resources: Class<out Resource>): T {
        val moshi = jsonApiMoshi(*resources)
        return HttpClients.moshiRetrofit(okHttp, this.api).newBuilder().apply { converterFactories().clear() }
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(api)
    }

    /** The app's Moshi, reading JSON:API documents of [resources]. */
    fun jsonApiMoshi(vararg resources: Class<out Resource>): Moshi =
        MoshiProvider.moshi.newBuilder().add(ResourceAdapterFactory.builder().add(*resources).build()).build()
}
