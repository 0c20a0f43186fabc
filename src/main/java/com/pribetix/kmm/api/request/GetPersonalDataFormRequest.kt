/*
 * Appends product_catalogs/{productCatalogId}/personal_data_form to the builder's URL and then
 * applies the required authentication header, returning applyTo's result.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader

class GetPersonalDataFormRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader) {

    fun apply(httpRequestBuilder: HttpRequestBuilder, productCatalogId: String): Unit? {
        // No base URL is set here; the segments go after whatever the builder already holds.
        httpRequestBuilder.url {
            appendPathSegments("product_catalogs", productCatalogId, "personal_data_form")
        }
        return applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
    }

}
