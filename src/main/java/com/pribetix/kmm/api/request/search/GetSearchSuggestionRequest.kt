/*
 * Points a request at the search suggestions path, with the given text as its "q" parameter.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.client.request.HttpRequestBuilder

class GetSearchSuggestionRequest {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        query: String
    ) {
        httpRequestBuilder.url(SuggestionUrlBuilder(query))
    }

    companion object
}
