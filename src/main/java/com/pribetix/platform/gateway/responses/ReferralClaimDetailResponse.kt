package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null; a missing or null one fails parsing.
 */
@s(generateAdapter = true)
data class ReferralClaimDetailResponse(
    @q(name = "title") val title: String,
    @q(name = "description") val description: String
)
