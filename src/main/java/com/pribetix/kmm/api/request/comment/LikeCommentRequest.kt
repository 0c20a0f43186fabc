/*
 * Points a Ktor request builder at comments/{commentId}/likes with a JsonApiBody carrying the
 * JSON:API media type, then adds authentication headers.
 */
package com.pribetix.kmm.api.request.comment

import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import network.JsonApiBody
import network.ApplyAuthenticationHeader
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody

class LikeCommentRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, commentId: String) {
        httpRequestBuilder.apply {
            setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))

            url {
                // With commentId 42, the path gains comments/42/likes after any existing segments.
                appendPathSegments("comments", commentId, "likes")
            }
        }

        applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
    }

    companion object
}
