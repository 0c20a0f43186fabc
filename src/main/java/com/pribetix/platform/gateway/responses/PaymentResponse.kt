/*
 * Holds a parsed payment response, with the list of payment options and optional information text
 * that mapToPayment turns into an empty string when null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(

    @Json(name = "payment_options")
    val paymentOptions: List<PaymentOptionResponse>,

    @Json(name = "payment_information")
    val paymentInformation: String?
)
