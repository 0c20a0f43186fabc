/*
 * Fills in a Ktor request builder for the access_url path: the given AccessUrlType is wrapped in
 * AccessUrlRequest, JSON-encoded with JsonFactory's instance, and sent with the JSON:API media
 * type and authentication headers.
 */
package com.pribetix.kmm.api.request.accessUrl

import accessurl.AccessUrlRequest
import accessurl.AccessUrlType
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import json.JsonFactory
import network.ApplyAuthenticationHeader
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody

class PostGenerateAccessUrlRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, type: AccessUrlType) {
        val json = JsonFactory.get()
        val body = AccessUrlRequest(
            type
        )

        // Encoded to a String first, so setBody receives plain text.
        val json_body = json.encodeToString(AccessUrlRequest.serializer(), body)
        httpRequestBuilder.apply {
            // Appends to the existing path, so calling apply twice yields access_url/access_url.
            url.appendPathSegments("access_url")
            setBody(json_body)
            contentType(ContentType.parse("application/vnd.api+json"))
        }

        applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
    }

    companion object
}
