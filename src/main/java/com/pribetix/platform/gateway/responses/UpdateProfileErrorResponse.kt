/*
 * Carries per-field validation messages for a profile update, each key an optional list of strings
 * that stays null when the JSON omits it.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileErrorResponse(
    @Json(name = "username")
    val username: List<String>? = null,
    @Json(name = "display_name")
    val displayName: List<String>? = null,
    @Json(name = "full_name")
    val fullName: List<String>? = null,
    @Json(name = "birthdate")
    val birthDate: List<String>? = null,
)
