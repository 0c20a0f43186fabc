/*
 * Builds an HTTP request fluently. Each Request wraps one PostRequest, and every builder method
 * changes it and returns the same Request so calls can be chained. The client, authentication and
 * token providers default to those from Dependencies.instance. Calling get, post, delete or patch
 * sets the method and returns that configured PostRequest.
 */
package com.pribetix.kmm.api.jsonapi

import com.pribetix.kmm.api.config.AccessTokenProvider
import com.pribetix.kmm.api.config.AuthenticationProvider
import com.pribetix.kmm.api.request.ApiClient
import headers.HeaderType
import headers.set
import io.ktor.http.ContentType
import io.ktor.util.reflect.typeInfo

object RestAPI {
    /**
     * Each call creates a fresh Request and PostRequest, so settings never carry over between
     * requests.
     */
    fun newRequest() = Request()

    object NotLoginException : Exception()

    class Request(
        apiClient: ApiClient = Dependencies.instance.get().apiClient,
        authenticationProvider: AuthenticationProvider = Dependencies.instance.get().authenticationProvider,
        accessTokenProvider: AccessTokenProvider? = Dependencies.instance.get().accessTokenProvider,
    ) {
        // Every builder call below configures this one shared requester
        private val requester = PostRequest(apiClient, authenticationProvider, accessTokenProvider)

        fun host(host: String) = also { requester.host = host }
        fun url(url: String) = also { requester.url = url }

        // Segments are appended, so repeated path calls extend the path in call order.
        fun path(vararg segments: String) = also { requester.segments += segments.toList() }

        fun path(segments: List<String>) = also { requester.segments += segments }

        fun withoutHttpCache() = also { requester.useHttpCache = false }

        fun parameter(key: String, value: String?) = also {
            // A null value drops the parameter instead of adding an empty one.
            value?.let { requester.parameters.add(Pair(key, it)) }
        }

        fun <V> header(headerType: HeaderType<V>, value: V) = also { requester.headers[headerType] = value }

        fun authenticate(enforce: AuthEnforcement) =
            also {
                requester.authenticated = true
                requester.authEnforcement = enforce
            }

        // The reified T records the body's type info, so it can be serialized despite generic
        // erasure.
        inline fun <reified T> body(body: T) = bodyContent(JsonApiBody(body, typeInfo<T>()))

        @PublishedApi
        internal fun bodyContent(content: JsonApiBody<*>) = also { requester.body = content }

        fun contentType(contentType: ContentType) = also { requester.contentType = contentType }

        fun get() = buildRequester(HttpMethod.Get)
        fun post() = buildRequester(HttpMethod.Post)
        fun delete() = buildRequester(HttpMethod.Delete)
        fun patch() = buildRequester(HttpMethod.Patch)

        // Returns the shared requester, not a copy, so later calls on this Request still change
        // it.
        private fun buildRequester(method: HttpMethod) = requester.also { it.method = method }
    }
}
