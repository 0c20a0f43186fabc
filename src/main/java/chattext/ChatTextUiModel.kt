package chattext

import dateformat.DateFormatter
import pinmessage.PinMessage

/** One chat text as it is drawn: its time, sender, text, the sender's verified mark and badges. */
data class ChatTextUiModel(
    val time: String,
    val senderName: String,
    val content: String,
    val isVerified: Boolean,
    val badges: List<String>,
) {
    companion object {
        fun from(message: PinMessage) = ChatTextUiModel(
            DateFormatter.format(message.createdAt, "hh:mm a"),
            message.senderName,
            message.content,
            message.isVerified,
            listOf(),
        )
    }
}
