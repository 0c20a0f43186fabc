/*
 * Holds one required tnc string that Moshi reads and writes as JSON.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturedProductCatalogTnc(
    @field:Json(name = "tnc")
    val tnc: String
)
