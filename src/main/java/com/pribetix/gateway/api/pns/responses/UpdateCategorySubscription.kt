package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The target category id.
 * @property id String
 *
 * The true subscription status of selected category.
 * @property subscribed Boolean
 */
@Suppress("ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class UpdateCategorySubscription(
    @Json(name = "id")
    val id: String,
    @Json(name = "subscribed")
    val subscribed: Boolean
)
