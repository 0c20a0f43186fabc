/*
 * Prepares a request to the inbox endpoint. The parameter list becomes a JSON array body, and the
 * URL gets the environment's API address plus an "inbox" segment. Two header steps follow: the
 * shared authentication header, then the token.
 */
package com.pribetix.kmm.api.request.postinbox

import auth.AuthorizationScheme
import auth.setAuthorization

import network.ApplyAuthenticationHeader
import core.Environment

import inbox.InboxParam

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PostInboxRequest(
    private val environment: Environment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {
    fun apply(httpRequestBuilder: HttpRequestBuilder, params: List<InboxParam>, token: String) {
        // An empty params list still produces the body "[]", since the list serializer always
        // writes an array.
        httpRequestBuilder.setBody(Json.encodeToString(ListSerializer(InboxParam.serializer()), params))
        httpRequestBuilder.contentType(ContentType.parse("application/json"))
        httpRequestBuilder.url {
            s(environment.api.address)
            appendPathSegments("inbox")
        }
        // The shared authentication header step runs first, and the token-based Authorization
        // header is written after it.
        applyAuthenticationHeader(httpRequestBuilder.headers)
        httpRequestBuilder.headers.setAuthorization(AuthorizationScheme.Token, token)
    }
}
