/*
 * A HandleableException for failed billing purchase queries, with a default message.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class InAppPurchaseOnResumeException(
    override val message: String? = "Billing query purchase failed!"
) : HandleableException()
