package chattext

/** A tap on a chat text. */
sealed class ChatTextAction {
    data class LinkClicked(val url: String) : ChatTextAction()
}
