/*
 * Appends the ApiPath("watch_histories") segments to the builder's URL and adds each
 * QueryParameter as a query entry in list order; an empty list adds none. It then applies the
 * optional authentication header and returns null when no applier is present.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath
import network.ApplyAuthenticationHeader
import network.QueryParameter

/**
 * As a data class, equality and hashCode compare only the stored applier.
 */
data class GetVideoWatchHistoryRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        queryParams: List<QueryParameter>
    ): Unit? {
        httpRequestBuilder.url {
            appendPathSegments(ApiPath("watch_histories").segments(), false)
            // append keeps earlier values for the same key, so entries page=1 and page=2 both
            // reach the query.
            queryParams.forEach { queryParam ->
                parameters.append(queryParam.key(), queryParam.value())
            }
        }
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

    companion object

}
