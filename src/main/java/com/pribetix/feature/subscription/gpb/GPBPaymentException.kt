/*
 * Exception that carries only a PaymentErrorCause, with no message or wrapped cause.
 */
package com.pribetix.feature.subscription.gpb

class GPBPaymentException(
    val paymentErrorCause: PaymentErrorCause
) : Exception()
