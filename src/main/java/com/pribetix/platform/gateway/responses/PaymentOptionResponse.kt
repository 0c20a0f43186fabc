package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One way to pay that the server offers, by its name ("dana", ...). */
@JsonClass(generateAdapter = true)
data class PaymentOptionResponse(@Json(name = "name") val name: String)
