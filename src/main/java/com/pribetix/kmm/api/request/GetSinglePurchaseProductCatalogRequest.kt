/*
 * Appends content_profiles/{contentProfileId}/single_purchase_product_catalog to the builder's
 * existing URL path and sets no base URL, headers or parameters, so the caller must supply them.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments

class GetSinglePurchaseProductCatalogRequest {

    fun apply(httpRequestBuilder: HttpRequestBuilder, contentProfileId: String) {
        httpRequestBuilder.url {
            appendPathSegments(
                "content_profiles",
                contentProfileId,
                "single_purchase_product_catalog"
            )
        }
    }

}
