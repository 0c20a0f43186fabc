/*
 * Points a request at users/{currentUserId}/pin and adds authentication headers. It sends no body
 * and leaves the HTTP method to the caller.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader

class UserPinRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        currentUserId: String
    ) {
        httpRequestBuilder.url {
            appendPathSegments("users/$currentUserId/pin")
        }
        applyAuthenticationHeader(httpRequestBuilder.headers)
    }
}
