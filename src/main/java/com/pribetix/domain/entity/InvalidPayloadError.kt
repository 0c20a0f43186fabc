/*
 * Throwable for a rejected payload, whose message is ErrorMessages.format applied to the fixed
 * ERROR_CODE and the text.
 */
package com.pribetix.domain.entity

data class InvalidPayloadError(private val errorMessage: String)
    : Throwable(message = ErrorMessages.format(ERROR_CODE, errorMessage)) {

    val payload: String
        get() =  errorMessage

    companion object {
        const val ERROR_CODE = 10032018
    }
}
