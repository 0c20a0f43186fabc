package com.pribetix.platform.gateway.websocket.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.websocket.model.MessageResponse

/**
 * The wire key timestamp maps to valueInMicro, a required Long.
 */
@JsonClass(generateAdapter = true)
data class TvcTimestamp(
        @Json(name = "timestamp")
        val valueInMicro: Long
) : MessageResponse()
