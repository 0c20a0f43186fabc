package com.pribetix.android.subscription.detail.activesubscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A running package as the my-packages list hands it to its detail screen. */
@Parcelize
data class ActiveSubscriptionDetail(
    val id: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val period: String,
    val price: String,
    val renewalDate: String,
    val autoRenewal: Boolean
) : Parcelable
