/*
 * Fetches the PNS token string with an authenticated GET to the "tokens" path plus "pns" and
 * decodes the body as PNSToken. A RestAPI.NotLoginException is rethrown as this class's own
 * NotLoginException, so callers catch this type and never RestAPI's.
 */
package com.pribetix.kmm.api

import com.pribetix.kmm.api.jsonapi.Auth
import com.pribetix.kmm.api.jsonapi.RestAPI
import network.ApiPath
import com.pribetix.kmm.api.request.bodyIfSuccess
import io.ktor.http.ContentType

class GetPNSToken {
    object NotLoginException : Exception()

    suspend operator fun invoke(): String {
        try {
            val request = RestAPI.newRequest()
                .path(ApiPath("tokens").build())
                .path("pns")
                .authenticate(Auth.Default)
                .get().also {
                    // Keeps any content type already set on the request and falls back to JSON
                    // only when it is null.
                    it.contentType = it.contentType ?: ContentType.Application.Json
                }
            val response = request.execute()
            val token = response.bodyIfSuccess<PNSToken>()
            return token.token
        } catch (e: RestAPI.NotLoginException) {
            throw NotLoginException
        }
    }
}
