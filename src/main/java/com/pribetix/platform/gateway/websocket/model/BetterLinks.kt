/*
 * Holds one required self link string, read and written through Moshi.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BetterLinks(
    @Json(name = "self") val self: String,
)
