package com.pribetix.android.payment.presentation

import android.content.Context
import android.content.Intent
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.common.ui.putReferrer
import extensions.putTargetPaymentParams

/** Where the payment flow goes once paid, carried by the payment screens' intents. */
fun Intent.getTargetPaymentParamsExtras(): TargetPaymentParams =
    getParcelableExtra("target_payment_params") ?: TargetPaymentParams(0)

fun Intent.setTargetPaymentParamsExtras(params: TargetPaymentParams): Intent = putTargetPaymentParams(params)

/** The page the payment flow opens once paid: the result of [transaction] (its order). */
fun TargetPaymentParams.createIntent(context: Context, referrer: String, transaction: RecentTransaction?): Intent =
    Intent(context, TransactionInfoActivity::class.java)
        .putExtra("transaction_guid", (transaction as? RecentTransaction.Success)?.transactionId)
        .putReferrer(referrer)
        .setTargetPaymentParamsExtras(this)
