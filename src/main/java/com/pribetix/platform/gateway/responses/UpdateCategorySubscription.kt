/*
 * Pairs a category id string with its subscribed flag for Moshi JSON mapping.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateCategorySubscription(
  @Json(name = "id")
  val id: String,
  @Json(name = "subscribed")
  val subscribed: Boolean
)
