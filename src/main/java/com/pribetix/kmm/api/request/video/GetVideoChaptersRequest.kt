/*
 * Builds the Ktor request path that points at the chapters of one video.
 */
package com.pribetix.kmm.api.request.video

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments

class GetVideoChaptersRequest {

    /**
     * Segments are added after any path the builder already has, so videoId "42" makes the path
     * end in videos/42/chapters.
     */
    fun apply(httpRequestBuilder: HttpRequestBuilder, videoId: String) {
        httpRequestBuilder.url {
            appendPathSegments("videos")
            appendPathSegments(videoId)
            appendPathSegments("chapters")
        }
    }

    companion object
}
