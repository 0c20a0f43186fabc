/*
 * Throwable that reports parsing failures, carrying an optional message.
 */
package com.pribetix.app

class ParseError(override val message: String?) : Throwable(message)
