package com.pribetix.android.payment.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The purchase just made, whose result page the payment flow opens. */
sealed class RecentTransaction : Parcelable {
    @Parcelize
    data class Success(val transactionId: String) : RecentTransaction()
}
