/*
 * Logs a user in by email: it builds a POST to the login path with the credentials as a JSON body,
 * sends it, decodes the success body into the nested response classes and returns the
 * authentication token string.
 */
package com.pribetix.kmm.api

import com.pribetix.kmm.api.jsonapi.JsonApiBody
import com.pribetix.kmm.api.jsonapi.RestAPI
import network.ApiPath
import com.pribetix.kmm.api.request.bodyIfSuccess
import io.ktor.http.ContentType
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class LoginWithEmail {

    suspend fun login(email: String, password: String): String {
        val request = RestAPI.newRequest()
            .path(ApiPath("login").build())
        // Passes Param's type info alongside the value; the email is sent under the key login, not
        // email.
        request.bodyContent(JsonApiBody(Param(email, password), typeInfo<Param>()))
        val call = request.post()
        // Fall back to JSON when no content type was set on the request
        call.contentType = call.contentType ?: ContentType.Application.Json
        val httpResponse = call.execute()

        val response = httpResponse.bodyIfSuccess<LoginResponse>()

        // Expects the JSON to hold an auth object with an authentication_token field.
        return response.auth.token
    }

    @Serializable
    data class Param(
        @SerialName("login")
        val email: String,
        val password: String
    )

    @Serializable
    data class AuthResponse(
        @SerialName("authentication_token")
        val token: String
    )

    @Serializable
    data class LoginResponse(
        val auth: AuthResponse
    )
}
