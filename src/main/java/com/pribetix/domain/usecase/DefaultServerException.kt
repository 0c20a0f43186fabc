/*
 * HandleableException carrying a server message; the public constructor always leaves the private
 * error field null.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class DefaultServerException private constructor(
    override val message: String?,
    private val error: String?,
) : HandleableException() {
  constructor(message: String?) : this(message, null)
}
