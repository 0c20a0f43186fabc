/*
 * Wraps the list read from the top-level subscriptions key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionResponse(
    val subscriptions: List<Subscription>
)
