package com.pribetix.android.voucher.ui

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs an error that ended the voucher list's event stream. */
object ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error("MyVoucherActivity", "voucher list events failed", error)
    }
}
