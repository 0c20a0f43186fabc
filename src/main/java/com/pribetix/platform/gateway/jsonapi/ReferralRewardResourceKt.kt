/*
 * Converts a whole JSON:API array document into domain referral rewards, one per resource in
 * document order. The first unparsable date aborts the whole list.
 */
@file:JvmName("ReferralRewardResourceKt")

package com.pribetix.platform.gateway.jsonapi

import com.pribetix.domain.entity.ReferralReward

import moe.banana.jsonapi2.ArrayDocument

import java.text.ParseException

@Throws(ParseException::class)
fun mapToReferralReward(resources: ArrayDocument<ReferralRewardResource>): List<ReferralReward> {
    return resources.map {
        it.mapToReferralReward()
    }
}
