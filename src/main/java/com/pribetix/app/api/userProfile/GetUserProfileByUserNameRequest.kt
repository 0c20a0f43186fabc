/*
 * Points a Ktor request builder at a user profile found by user name. When a header applier was
 * supplied, it then lets that applier write the authentication headers.
 */
package com.pribetix.app.api.userProfile

import io.ktor.client.request.HttpRequestBuilder

import io.ktor.http.appendPathSegments

import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileByUserNameRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, userName: String): Unit? {
        httpRequestBuilder.url {
            // adds the request path, then the user name as a further segment
            appendPathSegments(ApiPath("users/by_username").path(), false)
            appendPathSegments(userName)
        }

        // Yields null when no applier was given; headers are written only after the URL is
        // complete.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
