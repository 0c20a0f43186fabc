package com.pribetix.kmm.api.request

import ka0.d_2
import oa0.c

class GetSinglePurchaseProductCatalogRequest {

    /**
     * There is no authentication applier here; only the URL path is set.
     */
    fun apply(httpRequestBuilder: d_2, contentProfileId: String) {
        httpRequestBuilder.p {
            c(
                "content_profiles",
                contentProfileId,
                "single_purchase_product_catalog"
            )
        }
    }

}
