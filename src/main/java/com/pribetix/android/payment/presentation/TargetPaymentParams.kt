package com.pribetix.android.payment.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the payment flow goes once paid: [target] names the page. */
@Parcelize
data class TargetPaymentParams(val target: Int) : Parcelable
