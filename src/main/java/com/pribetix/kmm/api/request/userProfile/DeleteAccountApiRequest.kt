/*
 * Prepares a Ktor request that asks for one user's account to be deleted. apply adds the
 * users/{userId} path, sets a hand-built JSON:API body that carries the escaped reason, sets the
 * content type, and then lets the injected ApplyAuthenticationHeader add its headers. The HTTP
 * method is not set here.
 */
package com.pribetix.kmm.api.request.userProfile

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import network.ApplyAuthenticationHeader

class DeleteAccountApiRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        userId: String,
        reason: String
    ) {
        // The reason is escaped so that a quote in it cannot end the JSON string early, e.g. a"b
        // becomes a\"b.
        val requestBody =
            "{\"data\":{\"type\":\"delete_request\", \"attributes\":{\"reason\":\"${reason.escapeJson()}\"}}}"
        httpRequestBuilder.url {
            appendPathSegments("users", userId)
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

    companion object
}
