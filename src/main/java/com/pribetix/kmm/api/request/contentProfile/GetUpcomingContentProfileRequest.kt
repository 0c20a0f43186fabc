/*
 * Targets the content_profiles path with filter[upcoming]=true and leaves headers to the caller.
 */
package com.pribetix.kmm.api.request.contentProfile

import io.ktor.http.appendPathSegments
import io.ktor.client.request.HttpRequestBuilder

class GetUpcomingContentProfileRequest {
    fun apply(httpRequestBuilder: HttpRequestBuilder) {
        httpRequestBuilder.apply {
            url {
                appendPathSegments("content_profiles")
                // append adds rather than replaces, so a second apply call duplicates both the
                // segment and the filter.
                parameters.append("filter[upcoming]", "true")
            }
        }
    }

    companion object
}
