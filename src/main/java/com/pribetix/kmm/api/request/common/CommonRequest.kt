package com.pribetix.kmm.api.request.common

import network.ShortPlaybackInfo
import request.HttpRequestBuilder

class CommonRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo
) {
    /**
     * Builds from the builder's current state, so call it after everything else is set.
     */
    fun applyAuthHeader(httpRequestBuilder: HttpRequestBuilder) =
        applyAuthenticationHeader.applyTo(httpRequestBuilder.build())

    companion object
}
