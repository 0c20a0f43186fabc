/*
 * Wraps one required referral claim detail under the JSON key "referral_claim".
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralClaimResponse(
    @Json(name = "referral_claim") val referralClaim: ReferralClaimDetailResponse
)
