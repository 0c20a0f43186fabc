package com.pribetix.kmm.api.request.comment

import http.ContentType
import http.appendPathSegments
import network.EmptyBody
import network.ShortPlaybackInfo
import request.HttpRequestBuilder
import request.setBody

class LikeCommentRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, commentId: String) {
        httpRequestBuilder.apply {
            // The empty body still carries the JSON:API content type, because no separate
            // contentType call is made.
            setBody(EmptyBody(ContentType.parse("application/vnd.api+json")))

            url {
                appendPathSegments("comments", commentId, "likes")
            }
        }

        // Runs after the body and path are set, so the built request includes both.
        applyAuthenticationHeader.applyTo(httpRequestBuilder.build())
    }

    companion object
}
