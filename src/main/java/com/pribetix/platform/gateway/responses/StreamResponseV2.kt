/*
 * Holds a stream's type and id, both as strings, read from the keys "stream_type" and "stream_id".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamResponseV2(
    @Json(name = "stream_type") val type: String,
    @Json(name = "stream_id") val id: String
)
