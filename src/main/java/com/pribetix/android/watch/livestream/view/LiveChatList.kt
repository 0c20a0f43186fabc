/*
 * Renders a live stream's chat in Compose by polling. A produced state fetches the conversation's
 * latest messages off the main thread, and the list redraws whenever that state changes. A failed
 * fetch keeps the messages already shown.
 */
package com.pribetix.android.watch.livestream.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalsafen.vidioplayer.api.ChatItemClickListener
import com.pribetix.android.watch.newplayer.SendMessageSuccessListener
import com.pribetix.chat.model.ChatMessage
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * This is the pause between fetches in the polling loop. Each wait starts after the previous fetch
 * ends, so fetches are at least this far apart.
 */
private const val REFRESH_MS = 2_000L

/** The live stream's chat: the conversation's messages, oldest first, read again every two seconds; [emptyChat] while there are none. */
@Composable
fun LiveChatList(
    onClickVgIcon: State<*>,
    chatInteractionPolicy: State<*>,
    fullScreenState: State<*>,
    onClickChatItem: ChatItemClickListener,
    onSendMessageSuccess: SendMessageSuccessListener,
    conversationId: String,
    emptyChat: @Composable () -> Unit,
) {
    val app = LocalContext.current.applicationContext
    // The state is keyed by conversationId, so a new id cancels this loop and starts one for the
    // new conversation. Otherwise the loop runs until the composable leaves composition.
    val messages by produceState(emptyList<ChatMessage.SingleMessage>(), conversationId) {
        // The message source comes from the application's Hilt component. The cast fails unless
        // that component implements LiveChatMessages.Provider.
        val source = ((app as GeneratedComponentManager<*>).generatedComponent() as LiveChatMessages.Provider).liveChatMessages()
        while (true) {
            value = withContext(Dispatchers.IO) { runCatching { source.latest(conversationId) }.getOrDefault(value) }
            delay(REFRESH_MS)
        }
    }
    if (messages.isEmpty()) {
        emptyChat()
        return
    }
    LazyColumn(Modifier.fillMaxWidth()) {
        items(messages, key = { it.id }) { message ->
            BasicText(
                "${message.user.name}: ${message.content}",
                Modifier.fillMaxWidth().clickable { onClickChatItem.onChatItemClick(message) }.padding(horizontal = 12.dp, vertical = 4.dp),
                style = TextStyle(color = Color.White),
            )
        }
    }
}
