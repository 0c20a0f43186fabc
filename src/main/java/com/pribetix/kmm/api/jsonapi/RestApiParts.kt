package com.pribetix.kmm.api.jsonapi

import com.pribetix.kmm.api.config.AccessTokenProvider
import com.pribetix.kmm.api.config.AuthenticationProvider
import com.pribetix.kmm.api.request.ApiClient
import headers.HeaderValues
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import com.pribetix.kmm.api.request.exception.HttpResponseException
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.takeFrom
import io.ktor.http.appendPathSegments
import io.ktor.util.reflect.TypeInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** A request body and its type, kept so it can be serialized despite erasure. */
class JsonApiBody<T>(val body: T, val typeInfo: TypeInfo) {
    fun encode(): String = Json.encodeToString(serializer(typeInfo.kotlinType!!), body)
}

/** What RestAPI's requests are made with; the app sets it once at start. */
class Dependencies(
    val apiClient: ApiClient,
    val authenticationProvider: AuthenticationProvider,
    val accessTokenProvider: AccessTokenProvider?,
) {
    companion object {
        val instance = AtomicReference<Dependencies>()
    }
}

/** Whether an authenticated request may go out while no one is signed in. */
enum class AuthEnforcement { Optional, Required }

enum class HttpMethod(val ktor: io.ktor.http.HttpMethod) {
    Get(io.ktor.http.HttpMethod.Get),
    Post(io.ktor.http.HttpMethod.Post),
    Delete(io.ktor.http.HttpMethod.Delete),
    Patch(io.ktor.http.HttpMethod.Patch),
}

/** One RestAPI request as its builder configured it; [execute] sends it. */
class PostRequest(
    private val apiClient: ApiClient,
    private val authenticationProvider: AuthenticationProvider,
    private val accessTokenProvider: AccessTokenProvider?,
) {
    var host: String? = null
    var url: String? = null
    val segments = mutableListOf<String>()
    var useHttpCache = true
    val parameters = mutableListOf<Pair<String, String>>()
    val headers = HeaderValues()
    var authenticated = false
    var authEnforcement = AuthEnforcement.Optional
    var body: JsonApiBody<*>? = null
    var contentType: ContentType? = null
    var method = HttpMethod.Get

    /** Sends the request; a required sign-in that is missing throws [RestAPI.NotLoginException]. */
    suspend fun execute(): HttpResponse {
        val token = if (authenticated) authenticationProvider.get() else null
        if (authenticated && authEnforcement == AuthEnforcement.Required && token == null) throw RestAPI.NotLoginException
        return apiClient.httpClient.request {
            method = this@PostRequest.method.ktor
            url {
                takeFrom(this@PostRequest.url ?: apiClient.baseUrl)
                this@PostRequest.host?.let { host = it }
                appendPathSegments(segments)
                this@PostRequest.parameters.forEach { (name, value) -> parameters.append(name, value) }
            }
            if (token != null) header("Authorization", "Bearer $token")
            if (!useHttpCache) header("Cache-Control", "no-cache")
            this@PostRequest.headers.forEach { name, value -> header(name, value) }
            this@PostRequest.body?.let { setBody(TextContent(it.encode(), contentType ?: ContentType.Application.Json)) }
        }
    }
}

/** The signed-in user's authentication: a request that asks for it goes out only while signed in. */
val UserAuthentication = AuthEnforcement.Required

/** The authentications a request can ask for. */
object Auth {
    /** The signed-in user's, as [UserAuthentication]. */
    val Default = UserAuthentication
}

/** Sends the request and reads the body as text; an unsuccessful status throws [HttpResponseException]. */
suspend fun PostRequest.awaitBody(): String {
    val response = execute()
    val text = response.bodyAsText(Charsets.UTF_8)
    if (!response.status.isSuccess()) throw HttpResponseException(response.status.value, text)
    return text
}

/** Sends the request for its outcome only; an unsuccessful status throws [HttpResponseException]. */
suspend fun PostRequest.awaitCompletion() {
    awaitBody()
}
