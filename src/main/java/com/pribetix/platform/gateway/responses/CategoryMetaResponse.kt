/*
 * Holds one optional string read from the ab_test_variant JSON key; an absent key means null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryMetaResponse(
    @Json(name = "ab_test_variant")
    val ABTestVariant: String? = null
)
