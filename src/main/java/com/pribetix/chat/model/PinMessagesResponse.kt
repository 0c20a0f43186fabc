/*
 * Wraps the list found under the JSON key pin_messages. Its adapter rejects the list if it is
 * missing or null.
 */
package com.pribetix.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse

@JsonClass(generateAdapter = true)
data class PinMessagesResponse(
    @Json(name = "pin_messages")
    val pinMessages: List<PinMessageResponse>
)
