/*
 * Holds two required strings read from the JSON keys "v1" and "v2", with the property names kept
 * as they are.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionLinkResponse(
        @Json(name = "v1")
        val v1: String,
        @Json(name = "v2")
        val v2: String
)
