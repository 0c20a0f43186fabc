/*
 * Turns an optional list of query parameters into the purchased-items URL of a request. The URL
 * block it passes also applies this request's optional authentication header.
 */
package com.pribetix.kmm.api.request.purchase

import network.ApplyAuthenticationHeader
import network.QueryParameter

import io.ktor.client.request.HttpRequestBuilder

data class GetPurchasedItemRequest(
    internal val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        items: List<QueryParameter>?
    ) {
        // Header work happens inside the URL block, so it runs only when url() invokes that block.
        httpRequestBuilder.url(PurchasedItemsUrlBuilder(items, this,httpRequestBuilder))
    }
}
