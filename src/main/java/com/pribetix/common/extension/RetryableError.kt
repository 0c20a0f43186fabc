/*
 * An open exception with a fixed message whose cause is the optional payment exception passed in.
 */
package com.pribetix.common.extension

import com.pribetix.feature.subscription.gpb.GPBPaymentException

open class RetryableError(paymentException: GPBPaymentException? = null) : Exception("Retryable Error", paymentException) {

    /**
     * Final, so subclasses cannot change this message.
     */
    final override val message: String? = "Retryable Error"

    final override val cause: Throwable? = paymentException
}
