/*
 * Builds the URL of a Ktor request for a stickers lookup. It adds the stickers path and two query
 * parameters naming the content, and sets no headers.
 */
package com.pribetix.app.api.stickers

import io.ktor.client.request.HttpRequestBuilder

import io.ktor.http.appendPathSegments

import network.ApiPath

class GetStickersRequest {

    fun apply(httpRequestBuilder: HttpRequestBuilder, contentId: Long, contentType: String) {
        httpRequestBuilder.url {
            // adds the request path to the URL
            appendPathSegments(ApiPath("stickers").path(), false)
            // Parameters are appended rather than replaced, so calling apply twice on one builder
            // repeats each key.
            parameters.append(PARAM_CONTENT_ID, contentId.toString())
            parameters.append(PARAM_CONTENT_TYPE, contentType)
        }
    }

    companion object {
        private const val PARAM_CONTENT_ID = "content_id"
        private const val PARAM_CONTENT_TYPE = "content_type"
    }
}
