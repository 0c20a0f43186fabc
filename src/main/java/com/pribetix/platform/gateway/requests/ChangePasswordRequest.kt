/*
 * Password-change payload whose properties Moshi maps to snake_case JSON keys; only the current
 * password may be null.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    @field:Json(name = "current_password")
    val currentPassword: String?,

    @field:Json(name = "password")
    val newPassword: String,

    @field:Json(name = "password_confirmation")
    val passwordConfirmation: String
)
