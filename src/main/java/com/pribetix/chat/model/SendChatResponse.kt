/*
 * Wraps one ChatResponse read from the JSON key chatMessage and exposes it as message.
 */
package com.pribetix.chat.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendChatResponse(
    @Json(name = "chatMessage")
    val message: ChatResponse
)
