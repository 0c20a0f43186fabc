/*
 * Reads, sets and clears the signed-in user's like on one short through a single endpoint per id,
 * using GET, POST or DELETE. Every call goes through send, which returns the body text or throws
 * HttpResponseException on a non-success status.
 */
package com.pribetix.kmm.fluidwatch.api

import com.pribetix.kmm.api.request.exception.HttpResponseException
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.appendPathSegments
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.ApplyAuthenticationHeader

/** The signed-in user's like of a short (a video): read, like and unlike at shorts/{id}/likes. */
class FluidWatchLikeApi(
    private val client: HttpClient,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
    /**
     * Expects a JSON object whose "liked" is a boolean, so {"liked":true} gives true. A missing
     * key fails the !! with a NullPointerException.
     */
    suspend fun isLiked(id: String): Boolean =
        Json.parseToJsonElement(send(HttpMethod.Get, id)).jsonObject["liked"]!!.jsonPrimitive.boolean

    suspend fun like(id: String) {
        send(HttpMethod.Post, id)
    }

    suspend fun unlike(id: String) {
        send(HttpMethod.Delete, id)
    }

    private suspend fun send(method: HttpMethod, id: String): String {
        val response = client.request {
            this.method = method
            // Appends api, shorts, the id and likes as path segments to whatever URL the client
            // starts from.
            url { appendPathSegments("api", "shorts", id, "likes") }
            applyAuthenticationHeader.applyTo(headers)
        }
        val body = response.bodyAsText()
        // The body is read before the status check so that the thrown exception carries the
        // server's error text.
        if (!response.status.isSuccess()) throw HttpResponseException(response.status.value, body)
        return body
    }
}
