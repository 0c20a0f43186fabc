/*
 * Holds one ad size read from JSON as an integer width and height, both required.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayItemSizeResponse(
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
)
