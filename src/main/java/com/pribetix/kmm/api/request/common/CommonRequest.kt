/*
 * Exposes just the authentication step: applyAuthHeader passes the builder's headers to
 * ApplyAuthenticationHeader and returns its result.
 */
package com.pribetix.kmm.api.request.common

import network.ApplyAuthenticationHeader
import io.ktor.client.request.HttpRequestBuilder

class CommonRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {
    fun applyAuthHeader(httpRequestBuilder: HttpRequestBuilder) =
        applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)

    companion object
}
