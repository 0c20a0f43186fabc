/*
 * Wraps a CategoryItemResponse under the JSON key category, which Moshi requires to be present.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryNotificationResponse(
    @Json(name = "category")
    val categoryItemResponse: CategoryItemResponse
)
