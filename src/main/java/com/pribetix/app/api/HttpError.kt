/*
 * An exception that holds an HTTP status and the raw body text, both kept private.
 */
package com.pribetix.app.api

import io.ktor.http.HttpStatusCode

data class HttpError(
    private val statusCode: HttpStatusCode,
    private val stringBody: String
) : Exception()
