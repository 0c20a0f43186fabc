/*
 * Models one live-stream chat entry as a mutable record whose properties all have defaults, so an
 * item can be built empty and filled in field by field. The type separates pinned entries,
 * ordinary messages and gifts, and badges carry the sender's marks. Equality and hashing cover all
 * twelve properties, while the text form shows only a few identifying ones.
 */
package com.pribetix.chat.model

import com.pribetix.chat.util.ChatMetadata
import java.util.Locale

data class LiveStreamingChatItem(
        var id: Int = 0,
        var avatar: String? = null,
        var userName: String? = null,
        var displayName: String? = null,
        var userId: Int = 0,
        var createdAt: String? = null,
        var createdAtTimeMillis: Long = 0,
        var content: String? = null,
        var adminBadgeEnabled: Boolean = false,
        var badges: List<ChatBadgesType> = emptyList(),
        var metadata: ChatMetadata = ChatMetadata.Empty,
        var type: MessageType = MessageType.MESSAGE
) {

    enum class MessageType{ PIN, MESSAGE, GIFT }
    enum class ChatBadgesType {
        OFFICIAL,
        ADMIN,
        PREMIER,
        UNKNOWN
    }
    /**
     * Locale.ENGLISH keeps numbers in ASCII digits whatever the device locale; the createdAt slot
     * prints the millisecond value, and a null userName prints as null.
     */
    override fun toString(): String {
        return String.format(Locale.ENGLISH,
                "LiveStreamingChatItem(id : %d, userId: %d, username: %s, createdAt: %d, isAdminBadgeEnabled: $adminBadgeEnabled",
                id,
                userId,
                userName,
                createdAtTimeMillis)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveStreamingChatItem) return false

        if (id != other.id) return false
        if (avatar != other.avatar) return false
        if (userName != other.userName) return false
        if (displayName != other.displayName) return false
        if (userId != other.userId) return false
        if (createdAt != other.createdAt) return false
        if (createdAtTimeMillis != other.createdAtTimeMillis) return false
        if (content != other.content) return false
        if (adminBadgeEnabled != other.adminBadgeEnabled) return false
        if (badges != other.badges) return false
        if (metadata != other.metadata) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in declaration order with the factor 31, null strings adding 0.
        // Because every var feeds the hash, changing an item kept in a HashSet or used as a map
        // key breaks its lookup.
        var result = id
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + userId
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + createdAtTimeMillis.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + adminBadgeEnabled.hashCode()
        result = 31 * result + badges.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    companion object {
        /**
         * Returns a fresh all-defaults item (ids 0, type MESSAGE); any two such items compare
         * equal.
         */
        fun invalidMessage(): LiveStreamingChatItem = LiveStreamingChatItem()
    }
}
