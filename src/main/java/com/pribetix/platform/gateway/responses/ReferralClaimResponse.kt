package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * referral_claim is required and non-null, with no default to fall back on.
 */
@s(generateAdapter = true)
data class ReferralClaimResponse(
    @q(name = "referral_claim") val referralClaim: ReferralClaimDetailResponse
)
