/*
 * Request holds the settings for one REST call and runs it through execute. execute first enforces
 * the login requirement and adapts the client for HTTP cache and cross-origin use. It then
 * resolves the authentication and an optional access token. Finally it passes the builder and url
 * to the request method, together with a lambda that writes headers, path segments, query
 * parameters, body and extra headers.
 */
package com.pribetix.kmm.api.restapi.execution

import a70.f_2
import a70.q_2

import auth.AccessToken
import auth.AccessTokenProvider
import auth.Authentication
import auth.AuthenticationProvider
import auth.NoAuthentication
import auth.isLoggedIn

import call.AuthRequired
import call.BodyContent
import call.EnforceAuth
import call.RequestMethod

import client.ApiClient

import com.pribetix.kmm.api.restapi.RestAPI

import header.AccessTokenHeader
import header.AuthenticationHeader
import header.setHeader

import io.ktor.http.appendPathSegments

import java.util.concurrent.CancellationException

import v60.d_2

import x60.c_2

/**
 * Properties before the blank line choose the client, authentication and host; the ones after it
 * describe the call itself.
 */
internal data class Request(
    private val apiClient: ApiClient,
    private val authenticationProvider: AuthenticationProvider,
    private val accessTokenProvider: AccessTokenProvider?,
    private val includeHttpCache: Boolean,
    private val crossOrigin: Boolean,
    private val host: String?,

    val paths: List<String>,
    val parameters: List<Pair<String, String>>,
    private val url: String?,
    private val includeAuthentication: Boolean,
    private val enforceAuth: EnforceAuth,
    private val bodyContent: BodyContent<*>?,
    val headerBuilder: q_2,
    val contentType: f_2?,

    private val method: RequestMethod,
) {

    private companion object {
        /**
         * Steps run in this order: the authentication header, the token header if present, the
         * content type, path segments and parameters, the body, and then the headerBuilder output.
         */
        fun d_2.executeLambda(auth: Authentication, token: AccessToken?, request: Request) {
            if (request.url == null && request.host != null) o { this.host = request.host } // Host only applies when no url is given
            headers.setHeader(AuthenticationHeader, auth)
            // token is null when authentication is excluded, when no provider exists, or when
            // fetching the token failed.
            if (token != null) {
                headers.setHeader(AccessTokenHeader, token)
            }
            if (request.contentType != null) {
                headers.l("Content-Type", request.contentType.toString())
            }

            o {
                appendPathSegments(request.paths)
                request.parameters.forEach { (name, value) -> parameters.append(name, value) }
            }

            request.bodyContent?.writeTo(this@executeLambda)
            headers.f(request.headerBuilder.o())
        }
    }

    @Throws(RestAPI.NotLoginException::class, CancellationException::class)
    suspend fun execute(): c_2 {
        // Only AuthRequired checks login; any other EnforceAuth value proceeds without checking.
        if (enforceAuth == AuthRequired) {
            if (!authenticationProvider.isLoggedIn()) {
                throw RestAPI.NotLoginException
            }
        }

        // When includeHttpCache is true and crossOrigin is false, apiClient itself is passed on.
        val builder = apiClient
            .let {
                if (includeHttpCache) {
                    it
                } else {
                    it.withoutHttpCache()
                }
            }.let { apiClientBuilder ->
                if (crossOrigin) {
                    apiClientBuilder.withCrossOrigin()
                } else {
                    apiClientBuilder
                }
            }

        // Excluded authentication sends NoAuthentication and skips fetching any token.
        val auth = if (includeAuthentication) {
            authenticationProvider.get()
        } else {
            NoAuthentication
        }

        // A failing token fetch continues without a token
        val token = try {
            if (includeAuthentication) accessTokenProvider?.getAccessToken() else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        // this@Request is passed so the companion extension can read the private properties.
        return method.perform(builder, url) { executeLambda(auth, token, this@Request) }
    }
}
