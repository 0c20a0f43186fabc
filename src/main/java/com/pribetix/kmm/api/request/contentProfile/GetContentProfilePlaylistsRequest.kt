/*
 * Appends content_profiles/{contentProfileId}/playlists to the builder's URL path and adds no
 * authentication headers.
 */
package com.pribetix.kmm.api.request.contentProfile

import io.ktor.http.appendPathSegments
import io.ktor.client.request.HttpRequestBuilder

class GetContentProfilePlaylistsRequest() {
    fun apply(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.apply {
            url {
                // Three separate appends run in order; for example, id abc yields
                // content_profiles/abc/playlists after any existing segments.
                appendPathSegments("content_profiles")
                appendPathSegments(contentProfileId)
                appendPathSegments("playlists")
            }
        }
    }

    companion object
}
