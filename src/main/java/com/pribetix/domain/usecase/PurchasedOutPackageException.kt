/*
 * HandleableException passing its optional message and cause through to its superclass.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

class PurchasedOutPackageException(
    message: String = "",
    cause: Throwable? = null
) : HandleableException(message, cause)
