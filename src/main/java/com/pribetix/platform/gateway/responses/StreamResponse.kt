/*
 * Holds a stream's type and numeric id, read from "streamType" and "streamId".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamResponse(
    @Json(name = "streamType") val type: String,
    @Json(name = "streamId") val id: Long
)
