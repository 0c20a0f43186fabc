/*
 * Wraps the list of UpdateCategorySubscription entries sent under the JSON key
 * category_subscriptions.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateCategorySubscriptionsRequest(
  @Json(name = "category_subscriptions")
  val categorySubscriptions: List<UpdateCategorySubscription>
)
