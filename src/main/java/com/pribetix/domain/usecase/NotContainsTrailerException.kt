/*
 * Plain Exception, not a HandleableException, carrying only a message.
 */
package com.pribetix.domain.usecase

class NotContainsTrailerException(message: String) : Exception(message)
