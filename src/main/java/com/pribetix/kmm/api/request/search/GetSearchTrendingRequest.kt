/*
 * Points a request at the search trending path using the shared, stateless TrendingUrlBuilder
 * object.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.client.request.HttpRequestBuilder

class GetSearchTrendingRequest {
    fun apply(httpRequestBuilder: HttpRequestBuilder) {
        httpRequestBuilder.url(TrendingUrlBuilder)
    }

    companion object
}
