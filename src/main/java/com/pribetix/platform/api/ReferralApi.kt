/*
 * Declares three Retrofit calls on the voucher referral path, each sent with the
 * Require-Authentication header. A GET and a bodiless POST to the same path both parse a
 * ReferralResponse, and a bodiless POST to the claims sub-path parses a ReferralClaimResponse.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ReferralClaimResponse
import com.pribetix.platform.gateway.responses.ReferralResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReferralApi {
    @GET("/api/vouchers/referral")
    @Headers("Require-Authentication: true")
    fun getReferralDetail(): Single<ReferralResponse>

    @POST("/api/vouchers/referral")
    @Headers("Require-Authentication: true")
    fun postReferralDetail(): Single<ReferralResponse>

    @POST("/api/vouchers/referral/claims")
    @Headers("Require-Authentication: true")
    fun claimReferral(): Single<ReferralClaimResponse>
}
