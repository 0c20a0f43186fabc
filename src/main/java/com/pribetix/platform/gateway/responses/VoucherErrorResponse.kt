/*
 * Carries the error fields of a failed voucher request, all nullable so any subset of them may
 * appear.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherErrorResponse(
    @Json(name = "error") val error: String?,
    @Json(name = "error_code") val code: Int?,
    @Json(name = "error_message") val message: String?,
    @Json(name = "error_title") val title: String?,
    @Json(name = "redirect_url") val redirectUrl: String?
)
