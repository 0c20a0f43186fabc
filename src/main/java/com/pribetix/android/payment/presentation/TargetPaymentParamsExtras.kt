package com.pribetix.android.payment.presentation

import android.content.Context
import android.content.Intent
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.common.ui.putReferrer
import extensions.putTargetPaymentParams

/** Where the payment flow goes once paid, as the screens of the flow carry it in their intents. */
object TargetPaymentParamsExtras {
    fun fromIntent(intent: Intent): TargetPaymentParams =
        intent.getParcelableExtra("target_payment_params") ?: TargetPaymentParams(0)

    fun applyTo(intent: Intent, params: TargetPaymentParams): Intent = intent.putTargetPaymentParams(params)
}

/** The page a paid purchase opens: its transaction info. */
fun TargetPaymentParams.buildIntent(context: Context, referrer: String, state: RecentTransaction): Intent =
    Intent(context, TransactionInfoActivity::class.java)
        .putExtra("transaction_guid", (state as RecentTransaction.Success).transactionId)
        .putReferrer(referrer)
