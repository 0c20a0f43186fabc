/*
 * Builds a request that sets a user's pin. apply targets users/{currentUserId}/pin and sends a
 * JSON:API body of type user that carries the same id and the pin. It then sets the JSON:API
 * content type and adds authentication headers last. Both the id and the pin are escaped before
 * they are placed in the body.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import network.ApplyAuthenticationHeader

class PatchUserPinRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        currentUserId: String,
        pin: String
    ) {
        val requestBody =
            "{\"data\":{\"type\":\"user\",\"id\":\"${currentUserId.escapeJson()}\", \"attributes\":{\"pin\":\"${pin.escapeJson()}\"}}}"
        httpRequestBuilder.url {
            // Ktor splits this string on its slashes into separate path segments, so the id sits
            // between users and pin.
            appendPathSegments("users/$currentUserId/pin")
        }
        httpRequestBuilder.setBody(requestBody)
        httpRequestBuilder.contentType(ContentType.parse("application/vnd.api+json"))
        applyAuthenticationHeader(httpRequestBuilder.headers)
    }

    // Escapes a value so it can be embedded in a JSON string literal.
    private fun String.escapeJson(): String = buildString {
        for (char in this@escapeJson) {
            when {
                char == '"' -> append("\\\"")
                char == '\\' -> append("\\\\")
                char < ' ' -> append("\\u").append(char.code.toString(16).padStart(4, '0'))
                else -> append(char)
            }
        }
    }
}
