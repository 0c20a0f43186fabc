/*
 * Moshi parses the JSON key product_catalog into a nullable Product.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductResponse(
    @Json(name = "product_catalog") val product: Product?
)
