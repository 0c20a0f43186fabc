package com.pribetix.domain.entity

import java.util.Date

/** A referral reward the user got: when it was transferred and how much. */
data class ReferralReward(val date: Date, val rewardAmount: Int)
