/*
 * Checks the mapping of realtime websocket chat responses into the app's chat message model, using
 * the real metadata converter. One test follows a gift event through its type, its parsed gift
 * metadata, the user and the deletable flag. The other shows that a pin response with null fields
 * falls back to empty strings and the empty user.
 */
package com.pribetix.chat

import com.pribetix.chat.data.websocket.model.ChatResponseMapperImpl
import com.pribetix.chat.model.ChatMessage
import com.pribetix.chat.util.ChatMetadata
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse
import com.pribetix.platform.gateway.websocket.response.RealtimeChatResponse
import com.pribetix.platform.gateway.websocket.response.RealtimeChatUser
import converter.ChatMetadataConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatResponseMapperTest {
    private val mapper = ChatResponseMapperImpl(ChatMetadataConverter())
    /**
     * The final null becomes an empty list in the mapped user, as the first test asserts.
     */
    private val sender = RealtimeChatUser(5, "Budi", "budi", "s.png", true, null)

    @Test
    fun realtimeGiftBecomesAGiftMessageWithItsMetadata() {
        val message = mapper.mapRealtimeChatIntoSingleChat(RealtimeChatResponse(
            9, "thanks", "2024-01-01", null, sender, "chat/gift",
            mapOf("gift_id" to "g1", "gift_name" to "Rose", "gift_image_url" to "r.png", "price" to "1500", "message" to "hi")
        ))

        assertEquals(ChatMessage.ChatType.Gift, message.type)
        // The price string "1500" arrives as the Double 1500.0, and the gift field that the
        // response lacks is null.
        assertEquals(ChatMetadata.GiftMetadata("g1", "Rose", "r.png", null, 1500.0, "hi"), message.metadata)
        assertEquals(ChatMessage.User(5, "Budi", "budi", "s.png", true, emptyList()), message.user)
        assertEquals(false, message.deletable)
    }

    @Test
    fun pinWithoutSenderOrTypeKeepsTheEmptyUser() {
        val pin = mapper.mapPinMessage(PinMessageResponse("rules", null, null, null))

        // The three null fields become "", the empty user and "" in turn.
        assertEquals(ChatMessage.RawPinMessage("rules", "", ChatMessage.User.empty(), ""), pin)
    }
}
