/*
 * Stateless URL block that appends the "search" and "trending" path segments and adds no query
 * parameters; since it is an object, one instance is shared by every call.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal object TrendingUrlBuilder : Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("search", "trending")
    }
}
