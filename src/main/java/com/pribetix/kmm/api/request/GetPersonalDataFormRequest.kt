package com.pribetix.kmm.api.request

import ka0.d_2
import network.ApplyAuthenticationHeader
import oa0.c

class GetPersonalDataFormRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader) {

    /**
     * Unlike the other requests, this applier is non-null, so authentication is always applied.
     */
    fun apply(httpRequestBuilder: d_2, productCatalogId: String): Unit? {
        httpRequestBuilder.p {
            c("product_catalogs", productCatalogId, "personal_data_form")
        }
        return applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
    }

}
