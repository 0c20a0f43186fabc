/*
 * Models the kinds of chat message as a sealed hierarchy, so an exhaustive when over ChatMessage
 * must cover the unknown, unpin, batch, single and raw pin cases.
 */
package com.pribetix.chat.model

import com.pribetix.chat.util.ChatMetadata

sealed class ChatMessage {
    enum class ChatType {
        Message, Gift
    }

    object Unknown : ChatMessage()
    object UnPinMessage : ChatMessage()
    /**
     * A batch holds only SingleMessage items, so it cannot nest batches or pin messages.
     */
    data class BatchMessage(val items: List<SingleMessage>) : ChatMessage()
    data class SingleMessage(
        val id: Long,
        val content: String,
        val createdAt: String,
        val deletable: Boolean,
        val user: User,
        val type: ChatType,
        val metadata: ChatMetadata
    ) : ChatMessage()

    data class RawPinMessage(
        val content: String,
        val createdAt: String,
        val user: User,
        val type: String
    ) : ChatMessage()

    data class User(
        val id: Long,
        val name: String,
        val userName: String,
        val avatarSmallUrl: String,
        val adminBadgeEnabled: Boolean,
        val badges: List<String>
    ) {
        companion object {
            /**
             * Every field gets a fixed default: id -1, blank strings, no admin badge and no
             * badges.
             */
            fun empty() = User(-1L, "", "", "", false, emptyList())
        }
    }
}
