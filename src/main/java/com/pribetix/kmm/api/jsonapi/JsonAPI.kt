/*
 * Keeps one process-wide Config, which must be set before a Request is created with its default
 * arguments; otherwise reading config throws IllegalStateException. A Request is a fluent builder:
 * authenticate, path and parameter change its state and return the same instance. fetch then runs
 * the configured ApiClient call and decodes the response with decodeJsonApi into a
 * JsonApiDocument. Inside the client block, the authentication header is applied only after
 * authenticate() was called, then the JSON:API media type is passed, then the URL is built.
 */
package com.pribetix.kmm.api.jsonapi

import auth.AuthenticationProvider
import header.ShortPlaybackInfo
import header.appendAuthentication
import ka0.d_2
import la0.c_2
import model.JsonApiDocument
import network.ApiClient
import network.decodeJsonApi
import oa0.b
import oa0.e
import oa0.u0_2

object JsonAPI {

    private var configOrNull: Config? = null

    var config: Config
        get() = checkNotNull(configOrNull) { "JsonAPI.Config has not been initialized" }
        set(value) {
            configOrNull = value
        }

    class Config(
        val apiClient: ApiClient,
        val authenticationProvider: AuthenticationProvider
    )

    /**
     * Default arguments read config when the Request is constructed, so replacing config later
     * does not affect a Request that already exists.
     */
    class Request(
        private val apiClient: ApiClient = config.apiClient,
        private val authenticationProvider: AuthenticationProvider = config.authenticationProvider
    ) {
        private var paths = emptyList<String>()
        /**
         *  The Value of `isAuthenticate` imply whether or not this request
         *  needs to be authenticated / passing user details.
         */
        private var isAuthenticate = false
        private var parameters = mutableListOf<Pair<String, String>>()
        private var url: String? = null

        fun authenticate() = apply { isAuthenticate = true }

        /**
         * This replaces earlier segments instead of adding to them: path("a") then path("b")
         * leaves only ["b"].
         */
        fun path(vararg segments: String) = apply { paths = segments.toList() }

        /**
         * Pairs are appended in call order, and repeated keys are all kept.
         */
        fun parameter(
            key: String,
            value: String
        ) = apply { parameters.add(Pair(key, value)) }

        suspend fun fetch(): JsonApiDocument {
            val response = createApiClient {
                if (this@Request.isAuthenticate) applyAuthenticationHeader()
                e(oa0.c_2.b_2.a("application/vnd.api+json"))
                constructURL()
            }
            return decodeJsonApi(response)
        }

        private suspend fun createApiClient(
            block: d_2.() -> Unit
        ): c_2 {
            // Copying url into a local lets the null check smart-cast the mutable property; a
            // non-null value goes through requestTo instead of request.
            return when (val url = url) {
                null -> apiClient.request(block)
                else -> apiClient.requestTo(url, block)
            }
        }

        /**
         * When the provider returns a null token, let is skipped and no header is added.
         */
        private fun d_2.applyAuthenticationHeader() = authenticationProvider.get()?.let { token ->
            appendAuthentication(a(), ShortPlaybackInfo, token)
        }

        private fun d_2.constructURL() = p {
            b(paths, false)
            parameters.forEach {
                (j() as u0_2).e(it.first, it.second)
            }
        }

    }

}
