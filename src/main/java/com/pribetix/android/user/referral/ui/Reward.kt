package com.pribetix.android.user.referral.ui

import java.util.Date

/** One row of the reward list: when a referral reward was transferred and how much. */
data class Reward(val date: Date, val amount: Int)
