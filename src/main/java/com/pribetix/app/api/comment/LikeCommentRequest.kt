/*
 * Sets up an authenticated request to like one comment. It sets a JSON:API body, builds the URL
 * from the current server environment, and then adds the authentication headers.
 */
package com.pribetix.app.api.comment

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import network.ApplyAuthenticationHeader
import network.JsonApiBody
import network.ServerEnvironment

class LikeCommentRequest(
    private val serverEnvironment: ServerEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, commentId: String) {
        httpRequestBuilder.setBody(JsonApiBody(ContentType.parse("application/vnd.api+json")))
        httpRequestBuilder.url {
            // takeFrom replaces the whole URL, so it must run before the segments are appended.
            // Otherwise the path would be lost; for example, id "42" gives a path ending in
            // comments/42/likes.
            takeFrom(serverEnvironment.current().url)
            appendPathSegments("comments", commentId, "likes")
        }

        applyAuthenticationHeader.apply(httpRequestBuilder.headers)
    }

    companion object
}
