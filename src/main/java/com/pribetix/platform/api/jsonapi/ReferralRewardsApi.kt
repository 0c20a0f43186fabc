package com.pribetix.platform.api.jsonapi

import com.pribetix.platform.gateway.jsonapi.ReferralRewardResource

import g.b.d0

import i.a.a.b_2

import retrofit2.http.GET
import retrofit2.http.Headers

interface ReferralRewardsApi {
    /**
     * This path has no /api prefix, unlike the other interfaces.
     */
    @GET("/referrals/reward")
    @Headers("Require-Authentication: true")
    fun getReferralReward(): d0<b_2<ReferralRewardResource>>
}
