/*
 * Targets the users path with the numeric id as the next segment, e.g. id 42 gives users/42.
 * Authentication headers are added only when an applier was supplied.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        userId: Long
    ): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("users").segments())
            appendPathSegments(userId.toString())
        }
        // A null result tells the caller that no authentication headers were applied.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
