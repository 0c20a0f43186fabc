package com.pribetix.android.inapppurchase

import com.android.billingclient.api.BillingResult
import com.pribetix.common.extension.RetryableError

interface GpbException {

    /**
     * Unlike the two errors below, this one does not extend RetryableError.
     */
    data object GpbIsNotReady : Exception("Exception on GPB readiness")

    /**
     * GPB failed to query and needs to be retried. This keeps the BillingResult so callers can
     * read the failing response code (the message is RetryableError's fixed one).
     */
    class RetryableGpbError(val result: BillingResult) : RetryableError()

    /**
     * GPB is not ready and needs to be retried
     * */
    data object RetryableGpbIsReadyError : RetryableError()
}
