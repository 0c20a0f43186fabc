/*
 * Hosts the live chat panel: a Compose chat list placed inside an inflated layout, plus a
 * pinned-message banner. setChatContent passes its state holders, listeners, conversation id and
 * empty-state composable straight to LiveChatList. showPinMessage renders a pinned message into
 * the banner, makes taps on the banner open the pinned-message bottom sheet from the same layout,
 * and then shows the banner.
 */
package com.pribetix.android.watch.livestream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import chatinteraction.ChatInteractionListener
import chatinteraction.ChatInteractionTracker
import chattext.ChatTextAction
import chattext.ChatTextRenderer
import chattext.ChatTextUiModel
import com.jalsafen.vidioplayer.api.ChatItemClickListener
import com.pribetix.android.watch.newplayer.SendMessageSuccessListener
import composeview.setThemedContent
import databinding.ViewLiveChatBinding
import dateformat.DateFormatter
import pinmessage.PinMessage

class LiveChatView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewLiveChatBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        binding = ViewLiveChatBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Has no initializer, so both constructors must assign it; passing this as the parent puts the
     * inflated views inside this FrameLayout.
     */
    private val binding: ViewLiveChatBinding

    fun setChatContent(
        onClickVgIcon: State<*>,
        chatInteractionPolicy: State<*>,
        fullScreenState: State<*>,
        onClickChatItem: ChatItemClickListener,
        onSendMessageSuccess: SendMessageSuccessListener,
        conversationId: String,
        emptyChat: @Composable () -> Unit,
    ) {
        // Arguments reach LiveChatList unchanged, and the composable is hosted in
        // binding.chatList.
        setThemedContent(binding.chatList) {
            LiveChatList(
                onClickVgIcon,
                chatInteractionPolicy,
                fullScreenState,
                onClickChatItem,
                onSendMessageSuccess,
                conversationId,
                emptyChat,
            )
        }
    }

    fun showPinMessage(message: PinMessage, listener: ChatInteractionListener) {
        // The "hh:mm a" pattern, in the usual date-pattern syntax, gives a 12-hour time with a
        // marker, such as 03:05 PM.
        val model = ChatTextUiModel(
            DateFormatter.format(message.createdAt, "hh:mm a"),
            message.senderName,
            message.content,
            message.isVerified,
            listOf(),
        )
        ChatTextRenderer.render(
            binding.pinMessage,
            context,
            model,
            { action: ChatTextAction ->
                if (action is ChatTextAction.LinkClicked) {
                    listener.onLinkClicked(message, action.url)
                }
            },
            12,
        )
        // One handler serves both the message text and its surrounding layout, so a tap on either
        // logs the click through the tracker and then opens the bottom sheet. chatTracker() must
        // return a ChatInteractionTracker, or the cast throws.
        val onClickPin = { _: View ->
            (listener.chatTracker() as ChatInteractionTracker).trackPinMessageClicked(message)
            binding.pinnedMessageBottomSheet.showPinnedMessage(message, listener)
        }
        binding.pinMessage.setOnClickListener(onClickPin)
        binding.pinMessageLayout.setOnClickListener(onClickPin)
        binding.pinMessageLayout.visibility = VISIBLE
    }

    fun hidePinMessage() {
        // Only hides the banner; the rendered text and click handlers stay set until the next
        // showPinMessage replaces them.
        binding.pinMessageLayout.visibility = GONE
    }
}
