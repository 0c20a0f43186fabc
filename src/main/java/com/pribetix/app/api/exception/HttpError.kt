package com.pribetix.app.api.exception

/**
 * A data class, so two errors with the same code, message and body are equal.
 */
data class HttpError(
    private val code: String,
    override val message: String?,
    private val body: String
) : Throwable(message = message)
