package com.pribetix.android.payment.presentation

import android.content.Context
import android.content.Intent

/** Where the payment flow goes once paid, as the screens of the flow carry it in their intents. */
object TargetPaymentParamsExtras {
    fun fromIntent(intent: Intent): TargetPaymentParams = intent.getTargetPaymentParamsExtras()

    fun applyTo(intent: Intent, params: TargetPaymentParams): Intent = intent.setTargetPaymentParamsExtras(params)
}

/** The page a paid purchase opens: its transaction info. */
fun TargetPaymentParams.buildIntent(context: Context, referrer: String, state: RecentTransaction): Intent =
    createIntent(context, referrer, state)

/** The payment methods the payment page is limited to, if any. */
fun Intent.getPaymentFilter(): String? = getStringExtra("extra.payment_filter")
