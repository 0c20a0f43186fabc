/*
 * Points a Ktor request at the profile path built by ApiPath and then applies the injected
 * authentication headers. It sets no body or content type.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader

class GetCurrentUserProfileRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder
    ) {
        httpRequestBuilder.url {
            appendPathSegments(
                ApiPath("profile").segments()
            )
        }
        applyAuthenticationHeader(httpRequestBuilder.headers)
    }
}
