/*
 * Builds an e_2 from a payment response, turning null payment information into an empty string and
 * converting each option in its original order.
 */
package com.pribetix.platform.gateway.responses

import ty.e_2

fun mapToPayment(
    paymentResponse: PaymentResponse,
    danaProfile: DanaProfile,
    paymentOptionsStatus: List<NewPaymentOptionsStatus>
): e_2 {
    return e_2(
        paymentResponse.paymentInformation ?: "",
        paymentResponse.paymentOptions
            .map {
                // Only an option named "dana" uses the profile; every other option gets a flag for
                // whether the status list contains a status built from its name.
                when (it.name) {
                    "dana" -> it.mapToPaymentDana(danaProfile)
                    else -> it.mapToPaymentOption(paymentOptionsStatus.contains(NewPaymentOptionsStatus(it.name)))
                }
            }
    )
}
