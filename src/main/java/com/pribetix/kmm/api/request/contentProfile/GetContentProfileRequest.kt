/*
 * Points a Ktor builder at content_profiles/{contentProfileId} and adds no query or authentication
 * headers.
 */
package com.pribetix.kmm.api.request.contentProfile

import io.ktor.http.appendPathSegments
import io.ktor.client.request.HttpRequestBuilder

class GetContentProfileRequest() {

    fun apply(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.apply {
            url {
                appendPathSegments("content_profiles")
                // Appended after content_profiles, so swapping the two calls would reverse the
                // path.
                appendPathSegments(contentProfileId)
            }
        }
    }

    companion object
}
