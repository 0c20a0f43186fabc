/*
 * Turns a JSON:API referral resource into a domain ReferralReward. It pairs the resource's
 * transfer date with the reward amount taken from its related referral_reward_list resource.
 */
package com.pribetix.platform.gateway.jsonapi

import com.google.gson.internal.bind.util.ISO8601Utils.parse
import com.squareup.moshi.Json
import com.pribetix.domain.entity.ReferralReward

import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

@JsonApi(type = "referral")
data class ReferralRewardResource(
    @field:Json(name = "transferred_date") val transferredDate: String? = "",
    @field:Json(name = "referral_reward_list") val referralRewardList: HasOne<ReferralRewardListResource>? = null
) : Resource() {
    @Throws(ParseException::class)
    fun mapToReferralReward(): ReferralReward {
        // Parses ISO 8601 text starting at index 0. An empty or malformed string, including the
        // default empty value, ends in a ParseException.
        val date: Date = parse(transferredDate, ParsePosition(0))
        // Resolves the has-one link against the enclosing document's resources. A missing link or
        // an unresolved resource gives an amount of 0.
        val rewardAmount: Int = referralRewardList?.get(document)?.rewardAmount ?: 0
        return ReferralReward(date, rewardAmount)
    }
}
