/*
 * A subscription paired with a redirect_url, where only redirectUrl may be null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemedVoucherResponse(
    @Json(name = "subscription") val subscription: SubscriptionActive,
    @Json(name = "redirect_url") val redirectUrl: String?
)
