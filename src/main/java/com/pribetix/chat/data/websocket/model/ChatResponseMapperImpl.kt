/*
 * Maps REST and websocket chat payloads into SingleMessage and RawPinMessage by copying fields.
 * Nullable websocket fields fall back to empty strings, false, an empty list, User.empty() or an
 * id of -1. REST fields are used directly, with Int ids widened to Long. Metadata conversion goes
 * to ChatMetadataConverter with the raw type string, and becomes ChatMetadata.Empty when absent.
 */
package com.pribetix.chat.data.websocket.model

import com.pribetix.chat.model.ChatMessage.ChatType
import com.pribetix.chat.model.ChatMessage.RawPinMessage
import com.pribetix.chat.model.ChatMessage.SingleMessage
import com.pribetix.chat.model.ChatMessage.User
import com.pribetix.chat.model.ChatResponse
import com.pribetix.chat.model.ChatUser
import com.pribetix.chat.util.ChatMetadata
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse
import com.pribetix.platform.gateway.websocket.response.RealtimeChatResponse
import com.pribetix.platform.gateway.websocket.response.RealtimeChatUser
import converter.ChatMetadataConverter

class ChatResponseMapperImpl(
    private val metadataConverter: ChatMetadataConverter,
) : ChatResponseMapper {
    override fun mapChatIntoSingleChat(chat: ChatResponse): SingleMessage {
        return SingleMessage(
            id = chat.id.toLong(),
            content = chat.content,
            createdAt = chat.createdAt,
            deletable = chat.deleteAble,
            user = chat.user.toChatUser(),
            type = toChatType(chat.type),
            metadata = chat.metadata?.let { metadataConverter.convert(chat.type, it) } ?: ChatMetadata.Empty,
        )
    }

    override fun mapPinMessage(pinMessage: PinMessageResponse): RawPinMessage {
        return RawPinMessage(
            content = pinMessage.content.orEmpty(),
            createdAt = pinMessage.createdAt.orEmpty(),
            user = pinMessage.realtimeChatUser?.toChatUser() ?: User.empty(),
            type = pinMessage.type.orEmpty(),
        )
    }

    override fun mapRealtimeChatIntoSingleChat(realTimeChat: RealtimeChatResponse): SingleMessage {
        return SingleMessage(
            id = realTimeChat.id ?: -1,
            content = realTimeChat.content.orEmpty(),
            createdAt = realTimeChat.createdAt.orEmpty(),
            deletable = realTimeChat.isDeletable ?: false,
            user = realTimeChat.realtimeChatUser?.toChatUser() ?: User.empty(),
            type = toChatType(realTimeChat.type),
            metadata = realTimeChat.metadata?.let { metadataConverter.convert(realTimeChat.type, it) }
                ?: ChatMetadata.Empty,
        )
    }

    /**
     * id and adminBadgeEnabled pass through without defaults, while the other nullable fields get
     * empty fallbacks.
     */
    private fun RealtimeChatUser.toChatUser() = User(
        id = id,
        name = name.orEmpty(),
        userName = userName.orEmpty(),
        avatarSmallUrl = smallAvatar.orEmpty(),
        adminBadgeEnabled = this.adminBadgeEnabled,
        badges = badges ?: listOf(),
    )

    /**
     * All REST user fields are copied as is, with only the id widened from Int to Long.
     */
    private fun ChatUser.toChatUser() = User(
        id = id.toLong(),
        name = name,
        userName = userName,
        avatarSmallUrl = this.avatarUrlSmall,
        adminBadgeEnabled = this.adminBadgeEnabled,
        badges = badges,
    )

    /**
     * Only the exact string "chat/gift" yields Gift. Any other value becomes Message, for example
     * "chat/Gift" or an empty string.
     */
    private fun toChatType(typeName: String) =
        when (typeName) {
            "chat/gift" -> ChatType.Gift
            else -> ChatType.Message
        }
}
