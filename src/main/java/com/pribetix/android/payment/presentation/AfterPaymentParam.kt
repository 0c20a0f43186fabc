package com.pribetix.android.payment.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The order a payment page ended with, unpaid yet: its product, amount and payment method. */
@Parcelize
data class AfterPaymentParam(
    val productId: Long,
    val amount: Long,
    val paymentMethod: String,
    val productName: String
) : Parcelable
