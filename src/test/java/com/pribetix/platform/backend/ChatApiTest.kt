/*
 * Sends and reads chat messages, using chat tokens obtained with each user's own bearer token. One
 * test checks what the sender and another user each see of a message; the other checks that an
 * invalid chat token is refused with 401.
 */
package com.pribetix.platform.backend

import com.pribetix.android.chat.ChatApiToken
import com.pribetix.chat.ChatApi
import com.pribetix.chat.data.websocket.model.ChatResponseMapperImpl
import converter.ChatMetadataConverter
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ChatApiTest {
    private val user = SignedInUser()
    private val chat = user.moshiApi(ChatApi::class.java)

    // The chat token is asked for with the user's own token, as the chat module's client sends it.
    private fun chatToken(of: SignedInUser) = HttpClients.moshiRetrofit(of.okHttp.newBuilder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${of.token}").build()) }
        .build(), of.api).create(ChatApiToken::class.java).getJwtToken().blockingGet().token

    @Test
    fun aMessageSentWithTheChatTokenIsInTheConversationsHistory() {
        // nanoTime makes the conversation name unique per run, so messages from earlier runs
        // cannot break the single-message assertions.
        val conversation = "live-${System.nanoTime()}"
        val sent = chat.sendMessage("android", chatToken(user), conversation, "what a goal").blockingFirst().message

        // A second SignedInUser registers a different user, who reads the raw response. The
        // sender's read is mapped through ChatResponseMapperImpl.
        val seenByOther = chat.getMessage("android", chatToken(SignedInUser()), conversation, 10).blockingFirst()
        val mine = chat.getMessage("android", chatToken(user), conversation, 10).blockingFirst()
            .map { ChatResponseMapperImpl(ChatMetadataConverter()).mapChatIntoSingleChat(it) }

        assertEquals(listOf(sent.id to "what a goal"), seenByOther.map { it.id to it.content })
        assertEquals("Ana", seenByOther.single().user.name)
        // The other user may not delete the message and the sender may. The first flag is
        // deleteAble on the raw item, the second is deletable after mapping.
        assertEquals(listOf(false, true), listOf(seenByOther.single().deleteAble, mine.single().deletable))
    }

    @Test
    fun sendingWithoutAChatTokenIsRefused() {
        val refused = chat.sendMessage("android", "not-a-token", "live-1", "hi").test().errors().single()
        // The refusal must arrive as a Retrofit HttpException; any other error type fails the
        // cast.
        assertEquals(401, (refused as HttpException).code())
    }
}
