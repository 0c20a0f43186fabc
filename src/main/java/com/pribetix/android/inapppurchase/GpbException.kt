package com.pribetix.android.inapppurchase

import com.android.billingclient.api.BillingResult
import com.pribetix.common.extension.RetryableError

interface GpbException {

    /**
     * Unlike the two errors below, this one does not extend RetryableError.
     */
    data object GpbIsNotReady : Exception("Exception on GPB readiness")

    /**
     * This keeps the BillingResult so callers can read the failing response code.
     */
    class RetryableGpbError(val result: BillingResult) : RetryableError("GPB failed to query, need to be retried")

    /**
     * GPB is not ready and needs to be retried
     * */
    data object RetryableGpbIsReadyError : RetryableError("GPB is not ready need to be retried")
}
