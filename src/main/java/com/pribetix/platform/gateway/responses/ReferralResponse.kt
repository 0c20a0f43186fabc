package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json

/** The answer of GET and POST /api/vouchers/referral: the user's referral. */
data class ReferralResponse(
    @Json(name = "referral") val referral: ReferralDetailResponse,
)
