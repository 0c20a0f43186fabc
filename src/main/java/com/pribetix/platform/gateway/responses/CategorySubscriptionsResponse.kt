/*
 * Models a JSON object whose required "category_subscriptions" key holds a list of
 * CategorySubscription entries.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorySubscriptionsResponse(
    @field:Json(name = "category_subscriptions")
    val categorySubscriptions: List<CategorySubscription>
)
