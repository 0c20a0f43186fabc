/*
 * Adds a sort query parameter from PlaylistVideosSort.value() to a Ktor builder, and leaves the
 * path and authentication headers to the caller.
 */
package com.pribetix.kmm.api.request.contentProfile

import playlist.PlaylistVideosSort
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

class GetContentProfilePlaylistVideosRequest {

    fun apply(httpRequestBuilder: HttpRequestBuilder, sort: PlaylistVideosSort) {
        httpRequestBuilder.apply {
            url {
                parameter("sort", sort.value())
            }
        }
    }

}
