package com.pribetix.domain.entity

/**
 * Builds the message of a coded error: the code, then the text.
 */
object ErrorMessages {
    fun format(code: Int, message: String): String = "[$code] $message"
}
