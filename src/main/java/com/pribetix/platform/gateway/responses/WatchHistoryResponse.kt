/*
 * Wraps the watch_histories array of a payload as a list of item responses.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

data class WatchHistoryResponse(
    @Json(name = "watch_histories")
    val items: List<WatchHistoryItemResponse>
)
