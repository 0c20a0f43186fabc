/*
 * Holds a referral claim's title and description, both required non-null strings in JSON.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralClaimDetailResponse(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String
)
