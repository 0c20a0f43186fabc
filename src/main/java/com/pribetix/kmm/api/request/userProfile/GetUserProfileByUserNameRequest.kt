/*
 * Targets the path that ApiPath builds from users/by_username, followed by the user name as a
 * further segment. Authentication headers are added only when an ApplyAuthenticationHeader was
 * supplied.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader

class GetUserProfileByUserNameRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        userName: String
    ): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("users/by_username").segments())
            appendPathSegments(userName)
        }
        // Returns null when there is no header applier, and otherwise returns the result of
        // invoking it.
        return applyAuthenticationHeader?.invoke(httpRequestBuilder.headers)
    }

    companion object
}
