package com.jalsafen.vidioplayer.api

import com.pribetix.chat.model.ChatMessage

/** A tap on a live chat message. */
fun interface ChatItemClickListener {
    fun onChatItemClick(message: ChatMessage.SingleMessage)
}
