/*
 * Bundles an optional pinned message with two chat lists; the empty form holds none of them.
 */
package com.pribetix.chat.model

data class ChatData(
    val pinMessage: PinMessage?,
    val chatList: List<LiveStreamingChatItem>,
    val incomingChatList: List<LiveStreamingChatItem>
) {
    companion object {
        fun emptyChatData() = ChatData(null, emptyList(), emptyList())
    }
}
