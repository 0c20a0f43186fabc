package com.pribetix.android.subscription.detail.expiredsubscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An ended package as the my-packages list hands it to its detail screen. */
@Parcelize
data class ExpiredSubscriptionDetail(
    val title: String,
    val description: String,
    val imageUrl: String,
    val period: String,
    val price: String,
    val expiredAt: String
) : Parcelable
