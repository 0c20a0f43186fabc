/*
 * Defines the email verification contract: confirming a code yields an RxJava Completable, sending
 * a verification returns a SendResult synchronously, and sealed HandleableException subtypes
 * describe the failures.
 */
package com.pribetix.domain.gateway

import com.pribetix.utils.exceptions.HandleableException

import io.reactivex.Completable

import results.SendResult

interface EmailVerificationGateway {

    fun confirmEmailVerification(
        verificationCode: String,
    ): Completable

    fun sendEmailVerification(): SendResult

    sealed class EmailVerificationException : HandleableException() {
        /**
         * This is a class, not an object, so match it with is rather than by equality.
         */
        class RequestLimitExceeded : EmailVerificationException()
    }

    sealed class UpdateEmailException : HandleableException() {
        object Invalid : UpdateEmailException()
        object AlreadyTaken : UpdateEmailException()
        object Existing : UpdateEmailException()
        object RequestLimitExceeded : UpdateEmailException()
    }
}
