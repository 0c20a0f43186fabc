/*
 * Two required lists: explore actions under actions and ExploreResponse sections under data.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreForYouResponse(
    @Json(name = "actions")
    val actions: List<ExploreForYouActionResponse>,
    @Json(name = "data")
    val data: List<ExploreResponse>
)
