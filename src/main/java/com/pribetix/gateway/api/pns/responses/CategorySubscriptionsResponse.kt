/*
 * Wraps the category subscription list carried under the JSON key "category_subscriptions".
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorySubscriptionsResponse(
        @Json(name = "category_subscriptions") val categorySubscriptions: List<CategorySubscription>
)
