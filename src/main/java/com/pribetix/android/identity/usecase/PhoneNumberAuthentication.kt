/*
 * Declares the phone-number login contract: authenticate takes a UserId and yields an l_2 of
 * AuthResult, either Success wrapping the gateway response or Idle.
 */
package com.pribetix.android.identity.usecase

import com.pribetix.platform.identity.LoginGateway
import com.pribetix.platform.identity.entity.UserId
import vb0.l_2

interface PhoneNumberAuthentication {

    sealed class AuthResult {
        data class Success(val response: LoginGateway.Response) : AuthResult()
        object Idle : AuthResult()
    }

    class PhoneNumberAuthException : Exception()

    fun authenticate(userId: UserId): l_2<AuthResult>
}
