/*
 * Throwable whose message formats the given code and text, while code and errorText expose both
 * unformatted.
 */
package com.pribetix.domain.entity

data class PartnerError(
    private val errorCode: Int,
    private val errorMessage: String
) : Throwable(message = ErrorMessages.format(errorCode, errorMessage)) {

    val code: Int
        get () = errorCode

    val errorText: String
        get() = errorMessage

}
