/*
 * Appends the ApiPath("stream/v1/video_data") segments and the videoId to the builder's URL and
 * adds an initialize query parameter. It then applies the optional authentication header,
 * returning null when no applier is present.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.parameter
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader

class GetVideoStreamRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, videoId: String, isInitialize: Boolean): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("stream/v1/video_data").segments(), false)
            appendPathSegments(videoId)
            // Ktor's parameter appends value.toString() to the URL parameters, so isInitialize
            // false becomes initialize=false in the query.
            httpRequestBuilder.parameter("initialize", isInitialize)
        }
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

}
