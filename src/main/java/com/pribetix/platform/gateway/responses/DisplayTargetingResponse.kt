/*
 * Holds one key/value targeting pair read from JSON and converts it into an AdTargeting.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import qx.AdTargeting

@JsonClass(generateAdapter = true)
data class DisplayTargetingResponse(
  @Json(name = "key")
  val key: String,
  @Json(name = "value")
  val value: String
) {
  fun toAdTargeting() = AdTargeting(key, value)
}
