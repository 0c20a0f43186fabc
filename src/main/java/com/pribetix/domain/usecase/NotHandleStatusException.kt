/*
 * Exception built on HandleableException with the fixed message "access not granted".
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

class NotHandleStatusException : HandleableException("access not granted")
