/*
 * Holds a websocket message body with two timestamp objects, read from JSON keys "dash" and "hls",
 * both required.
 */
package com.pribetix.platform.gateway.websocket.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.websocket.model.MessageResponse

@JsonClass(generateAdapter = true)
data class TvcResponse(
        @Json(name = "dash")
        val dash: TvcTimestamp,

        @Json(name = "hls")
        val hls: TvcTimestamp
) : MessageResponse()
