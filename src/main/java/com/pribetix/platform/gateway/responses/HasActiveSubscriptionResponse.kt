/*
 * Holds two subscription flags read from the has_active_subscription and is_seamless_login keys;
 * neither has a default value.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HasActiveSubscriptionResponse(
    @Json(name = "has_active_subscription") val hasActiveSubscription: Boolean,
    @Json(name = "is_seamless_login") val isSeamlessLogin: Boolean,
)
