/*
 * Appends "search" then "suggestions" as two path segments and adds the query as "q", without
 * checking it for emptiness.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class SuggestionUrlBuilder(
    private val query: String
) : Function2<URLBuilder, URLBuilder, Unit> {
    /**
     * The second argument is the same builder as url and is ignored.
     */
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("search", "suggestions")
        url.parameters.append("q", query)
    }
}
