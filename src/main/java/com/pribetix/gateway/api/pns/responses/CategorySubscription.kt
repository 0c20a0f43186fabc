/*
 * Pairs a full Category with its subscribed flag; Moshi requires both keys, category and
 * subscribed.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorySubscription(
    @Json(name = "category")
    val category: Category,
    @Json(name = "subscribed")
    val subscribed: Boolean,
)
