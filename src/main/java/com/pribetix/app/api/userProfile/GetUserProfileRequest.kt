/*
 * Points a Ktor request builder at one user's profile by numeric id. When a header applier was
 * supplied, it then lets that applier write the authentication headers.
 */
package com.pribetix.app.api.userProfile

import io.ktor.client.request.HttpRequestBuilder

import io.ktor.http.appendPathSegments

import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, userId: Long): Unit? {
        httpRequestBuilder.url {
            // adds the request path, then the user id as a further segment
            appendPathSegments(ApiPath("users").path(), false)
            appendPathSegments(userId.toString())
        }

        // Yields null when no applier was given; headers are written only after the URL is
        // complete.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
