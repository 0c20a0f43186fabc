/*
 * Sets up an authenticated watch-history request by appending the "watch_histories" path from
 * ApiPath and the caller's query parameters. It never sets a host, so the base URL must already be
 * on the builder.
 */
package com.pribetix.app.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader
import network.ApiPath
import network.QueryParameter

data class GetVideoWatchHistoryRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, queryParams: List<QueryParameter>): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("watch_histories").segments)
            // Each pair is appended in list order, so a repeated name is sent as several values
            // and none is replaced.
            queryParams.forEach { queryParam ->
                val (name, value) = queryParam
                parameters.append(name, value)
            }
        }

        // Returns null when no header applier was given, in which case the request goes out
        // without authentication.
        return applyAuthenticationHeader?.apply(
            headers = httpRequestBuilder.headers
        )
    }

    companion object
}
