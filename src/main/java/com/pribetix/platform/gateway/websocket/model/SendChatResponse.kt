/*
 * Wraps the ChatResponse carried under the JSON key chatMessage.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendChatResponse(
  @Json(name = "chatMessage")
  val message: ChatResponse,
)
