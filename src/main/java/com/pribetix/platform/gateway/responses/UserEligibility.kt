/*
 * Sealed set of three eligibility outcomes; only Eligible carries a VideoDetail, and `when` checks
 * can be exhaustive.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.kore.model.VideoDetail

sealed class UserEligibility {
    object NotLogin : UserEligibility()
    object NotEligible : UserEligibility()
    data class Eligible(val video: VideoDetail) : UserEligibility()
}
