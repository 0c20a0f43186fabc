package chatinteraction

import pinmessage.PinMessage

/** What the live chat's host does for the chat's taps. */
interface ChatInteractionListener {
    fun onLinkClicked(message: PinMessage, url: String)

    fun onUnpinMessage()

    /** The host's chat tracker (a [ChatInteractionTracker]). */
    fun chatTracker(): Any
}
