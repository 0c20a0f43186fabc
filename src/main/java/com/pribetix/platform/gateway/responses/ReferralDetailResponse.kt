/*
 * Holds the referral detail payload, with each property bound to the JSON key in its @Json name.
 * Only reward and hangingReward may be null, so every other key must be present and non-null when
 * read.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.domain.entity.ReferralReward
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralDetailResponse(
  @Json(name = "code")
  val code: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "description")
  val description: String,
  @Json(name = "link")
  val link: String,
  @Json(name = "tnc_url")
  val tncUrl: String,
  @Json(name = "link_description")
  val linkDescription: String,
  @Json(name = "reward")
  val reward: ReferralReward?,
  @Json(name = "image_url")
  val imageUrl: String,
  @Json(name = "show_bind_dana")
  val showDanaBinding: Boolean,
  @Json(name = "hanging_reward")
  val hangingReward: ReferralHangingReward?,
)
