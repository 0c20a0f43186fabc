/*
 * Stateless HandleableException singleton, so every throw reuses one instance.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

object NotEligibleSeamlessAutoLogoutException : HandleableException()
