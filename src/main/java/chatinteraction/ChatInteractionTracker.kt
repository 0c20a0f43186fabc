package chatinteraction

import pinmessage.PinMessage

/** Tracks the users' taps on a pinned message. */
interface ChatInteractionTracker {
    fun trackPinMessageClicked(message: PinMessage)

    fun trackPinMessageDismissed(message: PinMessage)
}
