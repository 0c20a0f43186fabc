package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only paymentInformation is nullable; mapToPayment turns null into an empty string.
 */
@s_2(generateAdapter = true)
data class PaymentResponse(

    @q_2(name = "payment_options")
    val paymentOptions: List<PaymentOptionResponse>,

    @q_2(name = "payment_information")
    val paymentInformation: String?
)
