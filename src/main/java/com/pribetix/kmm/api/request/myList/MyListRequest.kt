/*
 * Holds the setup the my-list requests share: the my_list_items path segment plus authentication
 * headers, with an optional callback for extra path segments.
 */
package com.pribetix.kmm.api.request.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader

class MyListRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        appendPathSegments: ((URLBuilder) -> Unit)? = null,
    ) {
        httpRequestBuilder.url {
            appendPathSegments("my_list_items")
            // Runs after the fixed segment, so a caller's segments always follow my_list_items.
            appendPathSegments?.invoke(httpRequestBuilder.url)
        }
        applyAuthenticationHeader.let {
            it.apply(httpRequestBuilder.headers)
        }
    }

    companion object
}
