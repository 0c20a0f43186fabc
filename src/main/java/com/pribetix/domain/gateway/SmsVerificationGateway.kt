/*
 * Defines how a phone number is sent a verification code, wrapping the server's nullable status
 * and message in a Single, with a sealed PhoneException hierarchy for the failures.
 */
package com.pribetix.domain.gateway

import io.reactivex.Single

interface SmsVerificationGateway {

    fun getSmsVerificationCode(
        phone: String
    ): Single<SmsVerificationResult>

    data class SmsVerificationResult(
        val status: String?,
        val message: String?
    )

    sealed class PhoneException : Exception() {
        object NotValidException : PhoneException()
        object WrongCodeException : PhoneException()
        object ExpiredException : PhoneException()
        object CodeRequestLimitException : PhoneException()
        // Only this case carries a message.
        class AlreadyVerifiedException(override val message: String?) : PhoneException()
        object UnknownException : PhoneException()

    }
}
