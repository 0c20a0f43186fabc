/*
 * Configures a Ktor request builder to target the likes of one comment on the current server, with
 * a JSON:API body and authentication headers.
 */
package com.pribetix.app.api.comment

import io.ktor.http.ContentType
import network.ApplyAuthenticationHeader
import network.JsonApiBody
import network.ServerEnvironment
import paths.UrlPaths
import io.ktor.client.request.HttpRequestBuilder

class CommentRequest(
    private val serverEnvironment: ServerEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, commentId: String): Unit = with(httpRequestBuilder) {
        val apiMediaType = ContentType.parse("application/vnd.api+json")

        body = JsonApiBody(apiMediaType)
        bodyType = null
        url {
            // The base URL is read from the environment on every call, so a server switch applies
            // to the next request.
            takeFrom(serverEnvironment.current().url)

            // The path segments are comments, the given id, then likes.
            UrlPaths.appendSegments(this, arrayOf("comments", commentId, "likes"))
        }
        applyAuthenticationHeader(headers)
    }

    companion object
}
