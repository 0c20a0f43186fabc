package com.pribetix.android.voucher.promo.presentation

import android.content.Context
import event.TrackerEvent
import usecase.SendTrackerUseCase

/** The promo screen's analytics events: a promo's code taken back to checkout, or to a new checkout. */
class VoucherTracker(private val context: Context) {
    fun enterVoucher(voucherCode: String) = send("voucher_promo_enter", voucherCode)

    fun gotoCheckout(voucherCode: String) = send("voucher_promo_checkout", voucherCode)

    private fun send(name: String, voucherCode: String) =
        SendTrackerUseCase(context).send(TrackerEvent(name, mapOf("voucher_code" to voucherCode)))
}
