/*
 * Carries a subscription's end_at string as expiredDate and its product catalog, both declared
 * non-null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionActive(
        @field:Json(name = "end_at")
        val expiredDate: String,
        @field:Json(name = "product_catalog")
        val productCatalog: ProductCatalogResponse
)
