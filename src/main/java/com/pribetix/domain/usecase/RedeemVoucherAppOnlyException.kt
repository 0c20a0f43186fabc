/*
 * Message-less HandleableException singleton, so all throws share one object.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

object RedeemVoucherAppOnlyException : HandleableException()
