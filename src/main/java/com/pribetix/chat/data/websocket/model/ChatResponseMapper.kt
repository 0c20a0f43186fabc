/*
 * Converts chat payloads from REST and websocket sources into the shared ChatMessage models, so
 * callers handle one message type whatever the source.
 */
package com.pribetix.chat.data.websocket.model

import com.pribetix.chat.model.ChatMessage.RawPinMessage
import com.pribetix.chat.model.ChatMessage.SingleMessage
import com.pribetix.chat.model.ChatResponse
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse
import com.pribetix.platform.gateway.websocket.response.RealtimeChatResponse

interface ChatResponseMapper {
    fun mapPinMessage(pinMessage: PinMessageResponse): RawPinMessage
    fun mapChatIntoSingleChat(chat: ChatResponse): SingleMessage
    /**
     * Realtime chat payloads map to the same SingleMessage type as REST responses.
     */
    fun mapRealtimeChatIntoSingleChat(realTimeChat: RealtimeChatResponse): SingleMessage
}
