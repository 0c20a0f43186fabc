/*
 * URL block for search: appends a "search" segment, always adds the keyword as "q", and adds each
 * optional value under its short key only when it is non-null.
 */
package com.pribetix.kmm.api.request.search

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class SearchIndexUrlBuilder(
    val keyword: String,
    val queryType: String?,
    val contentType: String?,
    val userAgent: String?,
    val engine: String?
) : Function2<URLBuilder, URLBuilder, Unit> {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("search")
        url.parameters.append("q", keyword)
        // Null skips the parameter, but an empty string is still sent; for example, keyword "cat",
        // engine "x" and the rest null gives q=cat&engine=x.
        queryType?.let { url.parameters.append("qt", it) }
        contentType?.let { url.parameters.append("ct", it) }
        userAgent?.let { url.parameters.append("ua", it) }
        engine?.let { url.parameters.append("engine", it) }
    }
}
