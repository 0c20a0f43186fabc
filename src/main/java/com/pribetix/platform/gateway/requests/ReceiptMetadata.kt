/*
 * Request payload whose properties Moshi writes under the snake_case names given in each Json
 * annotation, so serviceName goes out as callback_service_name. All seven properties are non-null
 * and have no defaults.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.Json

data class ReceiptMetadata(
    @Json(name = "merchandise_id") val merchandiseId: String,
    @Json(name = "message") val message: String,
    @Json(name = "stream_id") val streamId: String,
    @Json(name = "stream_type") val streamType: String,
    @Json(name = "callback_service_name") val serviceName: String,
    @Json(name = "gift_id") val giftId: String,
    @Json(name = "price") val price: Double
)
