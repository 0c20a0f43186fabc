/*
 * Holds the JSON "banner" object as a map from names to DisplayItemResponse.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FluidAdResponse(
  @Json(name = "banner")
  val bannerAd: Map<String, DisplayItemResponse>
)
