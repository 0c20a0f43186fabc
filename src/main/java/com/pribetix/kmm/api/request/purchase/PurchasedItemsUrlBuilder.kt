/*
 * URL block for purchased items: adds the "purchased_items" segment and copies each query
 * parameter. Then, if the owning request has one, it applies the authentication header to the same
 * request's headers.
 */
package com.pribetix.kmm.api.request.purchase

import network.QueryParameter

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

internal class PurchasedItemsUrlBuilder(
    private val items: List<QueryParameter>?,
    private val request: GetPurchasedItemRequest,
    private val httpRequestBuilder: HttpRequestBuilder
) : Function2<URLBuilder, URLBuilder, Unit> {
    /**
     * Ktor passes the same URLBuilder as both arguments, and only the first is used.
     */
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        url.appendPathSegments("purchased_items")
        // Null items adds no parameters, and repeated keys are appended rather than replaced.
        items?.forEach {
            url.parameters.append(it.key, it.value)
        }
        request.applyAuthenticationHeader?.let {
            it(httpRequestBuilder.headers)
        }
    }
}
