/*
 * Holds the timestamp text, sender name, body and admin-badge flag for one pinned message.
 */
package com.pribetix.chat.model

data class PinMessage(
    val createdAt: String,
    val displayName: String,
    val content: String,
    val showAdminBadge: Boolean
)
