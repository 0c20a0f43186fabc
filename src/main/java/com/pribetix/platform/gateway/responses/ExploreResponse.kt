/*
 * Wraps a single required ExploreMetaResponse read from the "meta" key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreResponse(
    @Json(name = "meta") val meta: ExploreMetaResponse
)
