/*
 * Models a login failure body; errorMessage prefers error_message, falls back to message, and is
 * empty when both are null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginError(
    @Json(name = "error_code")
    val errorCode: Int = 0,
    val error_message: String?,
    val message: String?
) {
    val errorMessage: String
        get() = error_message ?: message.orEmpty()

    constructor(code: Int, message: String) : this(code, error_message = message, message)
}
