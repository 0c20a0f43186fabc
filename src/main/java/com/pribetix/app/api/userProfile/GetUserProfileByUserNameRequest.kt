package com.pribetix.app.api.userProfile

import io.ktor.client.request.HttpRequestBuilder

import kotlin.jvm.internal.m0_2

import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileByUserNameRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, userName: String): Unit? {
        httpRequestBuilder.url {
            // adds the request path, then the user name as a further segment
            m0_2.k(this, ApiPath("users/by_username").path(), false)
            m0_2.l(this, userName)
        }

        // Returns null and adds no headers when no applier was given; otherwise the applier's
        // result is returned.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
