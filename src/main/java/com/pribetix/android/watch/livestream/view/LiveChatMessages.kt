package com.pribetix.android.watch.livestream.view

import com.pribetix.android.chat.ChatApiToken
import com.pribetix.chat.ChatApi
import com.pribetix.chat.data.websocket.model.ChatResponseMapper
import com.pribetix.chat.model.ChatMessage

/** A conversation's latest messages at the chat server, read and sent with the signed-in user's chat token. */
class LiveChatMessages(
    private val chat: ChatApi,
    private val tokens: ChatApiToken,
    private val mapper: ChatResponseMapper,
) {
    private var chatToken: String? = null

    fun latest(conversationId: String): List<ChatMessage.SingleMessage> =
        withToken { chat.getMessage(PLATFORM, it, conversationId, COUNT).blockingFirst() }.map { mapper.mapChatIntoSingleChat(it) }

    /** Sends [content] to the conversation; the message as the chat server stored it. */
    fun send(conversationId: String, content: String): ChatMessage.SingleMessage =
        mapper.mapChatIntoSingleChat(withToken { chat.sendMessage(PLATFORM, it, conversationId, content).blockingFirst() }.message)

    private fun token(): String = chatToken ?: tokens.getJwtToken().blockingGet().token.also { chatToken = it }

    /** Runs [call] with the chat token; a failed call drops the token, so the next one asks for a fresh token (an expired one is refused). */
    private fun <T> withToken(call: (String) -> T): T = try {
        call(token())
    } catch (e: Exception) {
        chatToken = null
        throw e
    }

    /** Gives the live chat its messages (the app's singleton component). */
    interface Provider {
        fun liveChatMessages(): LiveChatMessages
    }

    companion object {
        const val PLATFORM = "android"
        private const val COUNT = 50
    }
}
