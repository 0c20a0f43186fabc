/*
 * Signals a rejected user id, carrying which of three reasons caused it.
 */
package com.pribetix.identity.api.login

data class InvalidUserIdException(
    val reason: Reason,
) : IllegalArgumentException() {

    enum class Reason {
        UNCOMPLETED_COUNTRY_CODE,
        FORMAT,
        UNSUPPORTED_COUNTRY,
    }
}
