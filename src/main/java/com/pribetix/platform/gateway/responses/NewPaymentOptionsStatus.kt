/*
 * Holds the required new_payment string value mapped to and from JSON.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewPaymentOptionsStatus(
    @Json(name = "new_payment") val newPayment: String
)
