/*
 * Builds the URL for a fluid watch components call on a Ktor request builder the caller passes in,
 * adding path segments chosen by content type and optional query parameters. For example, a Video
 * with id 42 gives the path fluid_watch/video/42.
 */
package com.pribetix.kmm.fluidwatch.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments

class GetFluidWatchComponentsRequest(

) {
    fun apply(httpRequestBuilder: HttpRequestBuilder, contentType: FluidWatchContentType, container: String?) {
        httpRequestBuilder.url {
            when (contentType) {
                is FluidWatchContentType.Video -> appendPathSegments("fluid_watch", "video", contentType.id)
                is FluidWatchContentType.Livestream -> {
                    appendPathSegments("fluid_watch", "livestream", contentType.id)
                    // Only a livestream that is live adds status=live; videos and livestreams that
                    // are not live send no status.
                    if (contentType.isLive) {
                        parameters.append("status", "live")
                    }
                }
            }
            // A null container leaves out the container parameter.
            if(container != null) {
                parameters.append("container", container)
            }
        }
    }
}
