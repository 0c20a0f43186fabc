package com.pribetix.feature.subscription.gpb

/** Why a Play purchase failed, as a [GPBPaymentException] carries it. */
sealed class PaymentErrorCause
