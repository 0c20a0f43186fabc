/*
 * Throwable carrying only a caller-supplied message, with no code or cause.
 */
package com.pribetix.domain.entity

class PartnerClaimFreeSubscriptionError(message: String) : Throwable(message)
