package com.pribetix.domain.entity

import java.util.Date

/**
 * The user's referral: the code to share and its texts; [danaBindingDeadline] is when an earned
 * reward lapses unless a DANA account is bound; [referrer] is the invite link and [detailUrl] the
 * page with the programme's terms.
 */
data class Referral(
    val title: String,
    val code: String,
    val description: String,
    val imageUrl: String,
    val danaBindingDeadline: Date?,
    val isDanaBindingRequired: Boolean,
    val message: String,
    val referrer: String,
    val detailUrl: String,
)
