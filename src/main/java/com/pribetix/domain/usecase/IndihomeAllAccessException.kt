/*
 * Single shared HandleableException instance with no message, so callers match it by identity.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

object IndihomeAllAccessException : HandleableException()
