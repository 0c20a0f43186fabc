package com.pribetix.app.api.userProfile

import io.ktor.client.request.HttpRequestBuilder

import kotlin.jvm.internal.m0_2

import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, userId: Long): Unit? {
        httpRequestBuilder.url {
            // adds the request path, then the user id as a further segment
            m0_2.k(this, ApiPath("users").path(), false)
            // The id goes in as its decimal text, so 123 becomes the segment 123.
            m0_2.l(this, userId.toString())
        }

        // A null applier means no headers are added and null is returned.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
