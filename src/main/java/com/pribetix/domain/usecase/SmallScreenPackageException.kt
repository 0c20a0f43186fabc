/*
 * HandleableException holding only a message, overriding the base message property.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class SmallScreenPackageException(override val message: String?) : HandleableException()
