/*
 * Builds the video detail URL by appending the ApiPath("videos") segments, then videoId, then
 * "detail" to the builder's existing URL. It then applies authentication when an applier was
 * given; with a null applier no header is added and null is returned.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader

class GetVideoDetailRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, videoId: String): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("videos").segments(), false)
            appendPathSegments(videoId)
            appendPathSegments("detail")
        }
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

}
