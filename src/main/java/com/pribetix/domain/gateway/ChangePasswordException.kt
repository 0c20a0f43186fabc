/*
 * Defines the closed set of password-change failures as singleton objects, so a when over them can
 * be exhaustive.
 */
package com.pribetix.domain.gateway

import com.pribetix.utils.exceptions.HandleableException

sealed class ChangePasswordException : HandleableException() {
    object IncorrectCurrentPassword : ChangePasswordException()
    object InvalidPassword : ChangePasswordException()
    object PasswordNotMatched : ChangePasswordException()
}
