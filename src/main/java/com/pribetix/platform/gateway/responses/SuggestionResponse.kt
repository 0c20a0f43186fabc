/*
 * Holds one search suggestion read from JSON, with @JsonClass telling Moshi to create its adapter.
 * Only text is required and non-null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionResponse(
  @Json(name = "content_id")
  val id: Long?,
  @Json(name = "text")
  val text: String,
  @Json(name = "url_path")
  val url: String?,
  @Json(name = "image_url")
  val imageUrl: String?,
  @Json(name = "image_variation")
  val imageVariation: String?
)
