/*
 * Wraps one required string read from the JSON key expired_at and keeps it unparsed.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralHangingReward(
  @Json(name = "expired_at")
  val expiredAt: String,
)
