/*
 * Three singleton HandleableException cases under one sealed type, so a `when` over them needs no
 * else branch.
 */
package com.pribetix.domain.identity.gateway

import com.pribetix.utils.exceptions.HandleableException

sealed class ChangePasswordException : HandleableException() {

  object IncorrectCurrentPassword : ChangePasswordException()

  object PasswordNotMatched : ChangePasswordException()

  object InvalidPassword : ChangePasswordException()
}
