/*
 * Sets a request's URL to the search endpoint with a required keyword and up to four optional
 * filters, handing all URL work to SearchIndexUrlBuilder.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.client.request.HttpRequestBuilder

class GetSearchIndexRequest {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        keyword: String,
        queryType: String?,
        contentType: String?,
        userAgent: String?,
        engine: String?
    ) {
        // Nulls are passed through unchanged, and the builder decides which query parameters
        // appear.
        httpRequestBuilder.url(
            SearchIndexUrlBuilder(
                keyword = keyword,
                queryType = queryType,
                contentType = contentType,
                userAgent = userAgent,
                engine = engine
            )
        )
    }

    companion object
}
