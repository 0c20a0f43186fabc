/*
 * Wraps the single required string found under the JSON key self.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeasonLinkResponse(
    @Json(name = "self") val self: String
)
