/*
 * JSON:API resource of type referral_reward_list that holds one reward amount, which is 0 unless
 * another value is supplied.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "referral_reward_list")
data class ReferralRewardListResource(
    @field:Json(name = "reward_amount") val rewardAmount: Int = 0
) : Resource()
