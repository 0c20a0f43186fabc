package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import i.a.a.g_2
import i.a.a.p

/**
 * Only reward_amount is read, and its default value is 0.
 */
@g_2(type = "referral_reward_list")
data class ReferralRewardListResource(
    @field:Json(name = "reward_amount") val rewardAmount: Int = 0
) : p()
