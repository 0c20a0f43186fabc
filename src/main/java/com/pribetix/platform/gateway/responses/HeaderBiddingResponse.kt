/*
 * Holds the single required pubmatic string of a header bidding reply.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderBiddingResponse(
  @Json(name = "pubmatic") val pubmatic: String
)
