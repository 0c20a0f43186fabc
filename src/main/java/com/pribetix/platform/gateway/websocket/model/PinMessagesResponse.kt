/*
 * Wraps the list of PinMessageResponse values carried under the JSON key pin_messages.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse

@JsonClass(generateAdapter = true)
data class PinMessagesResponse(
    @Json(name = "pin_messages")
    val pinMessages: List<PinMessageResponse>,
)
