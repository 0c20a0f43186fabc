/*
 * Request body for Moshi that holds only a numeric id and a type string.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class WatchLiveStreamHistoryRequest(
    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "type")
    val type: String,
)
