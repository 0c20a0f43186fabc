/*
 * Appends content_profiles/{contentProfileId}/similars to a Ktor builder's path and sets no
 * headers or body.
 */
package com.pribetix.kmm.api.request.contentProfile

import io.ktor.http.appendPathSegments
import io.ktor.client.request.HttpRequestBuilder

class GetContentProfileSimilarRequest() {
    fun apply(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.apply {
            url {
                appendPathSegments("content_profiles")
                appendPathSegments(contentProfileId)
                // The segment is spelled similars; for example, id 7 gives
                // content_profiles/7/similars.
                appendPathSegments("similars")
            }
        }
    }

    companion object
}
