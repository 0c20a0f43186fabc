/*
 * Fetches referral rewards as a JSON:API array document of ReferralRewardResource entries, sent
 * with the Require-Authentication header and emitted once through a Single.
 */
package com.pribetix.platform.api.jsonapi

import com.pribetix.platform.gateway.jsonapi.ReferralRewardResource

import io.reactivex.Single

import moe.banana.jsonapi2.ArrayDocument

import retrofit2.http.GET
import retrofit2.http.Headers

interface ReferralRewardsApi {
    @GET("/referrals/reward")
    @Headers("Require-Authentication: true")
    fun getReferralReward(): Single<ArrayDocument<ReferralRewardResource>>
}
