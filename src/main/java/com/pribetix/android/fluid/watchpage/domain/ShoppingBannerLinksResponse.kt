/*
 * Holds one required string, read from the JSON key "self" into url.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingBannerLinksResponse(
        @Json(name = "self")
        val url: String
)
