/*
 * Request body for Moshi with an id, a play position in seconds sent as "time", a type and a
 * last_played_at value.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchHistoryRequest(
    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "time")
    val timeInSecond: Long,

    @field:Json(name = "type")
    val type: String,

    @field:Json(name = "last_played_at")
    val lastPlayedAt: Long
)
