/*
 * Error body holding an Int code and String title and detail, none nullable.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorStreamUrlResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "title") val title: String,
    @Json(name = "detail") val detail: String
)
