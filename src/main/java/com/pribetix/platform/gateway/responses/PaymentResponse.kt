package com.pribetix.platform.gateway.responses

import com.squareup.moshi.q_2
import com.squareup.moshi.s_2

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
