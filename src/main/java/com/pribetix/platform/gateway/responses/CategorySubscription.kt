/*
 * Models a JSON object pairing a required nested Category under "category" with a required
 * "subscribed" boolean.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorySubscription(
    @field:Json(name = "category")
    val category: Category,
    @field:Json(name = "subscribed")
    val subscribed: Boolean
)
