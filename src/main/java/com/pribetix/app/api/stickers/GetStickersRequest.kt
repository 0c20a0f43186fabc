package com.pribetix.app.api.stickers

import io.ktor.client.request.HttpRequestBuilder

import kotlin.jvm.internal.m0_2

import network.ApiPath

class GetStickersRequest {

    /**
     * Both query parameters are always appended; contentId is written in decimal, so 42 becomes
     * content_id=42.
     */
    fun apply(httpRequestBuilder: HttpRequestBuilder, contentId: Long, contentType: String) {
        httpRequestBuilder.url {
            // adds the request path to the URL
            m0_2.k(this, ApiPath("stickers").path(), false)
            parameters.append(PARAM_CONTENT_ID, contentId.toString())
            parameters.append(PARAM_CONTENT_TYPE, contentType)
        }
    }

    companion object {
        private const val PARAM_CONTENT_ID = "content_id"
        private const val PARAM_CONTENT_TYPE = "content_type"
    }
}
