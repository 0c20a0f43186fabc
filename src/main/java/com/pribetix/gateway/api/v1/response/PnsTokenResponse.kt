/*
 * Holds one string read from the JSON key "token" as value.
 */
package com.pribetix.gateway.api.v1.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PnsTokenResponse(
    @Json(name = "token")
    val value: String
)
