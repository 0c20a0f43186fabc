package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list of category subscriptions to update.
 * @property categorySubscriptions List<[UpdateCategorySubscription]>
 */
@Suppress("ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class UpdateCategorySubscriptionsRequest(
    @Json(name = "category_subscriptions")
    val categorySubscriptions: List<UpdateCategorySubscription>
)
