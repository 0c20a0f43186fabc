package pinmessage

/** A live chat's pinned message: when it was sent (ISO 8601), by whom, its text, and whether its sender is verified. */
data class PinMessage(
    val createdAt: String,
    val senderName: String,
    val content: String,
    val isVerified: Boolean,
) {
    companion object {
        private const val KEEP_CREATED_AT = 1
        private const val KEEP_SENDER_NAME = 2
        private const val KEEP_CONTENT = 4
        private const val KEEP_IS_VERIFIED = 8

        /** A copy that keeps the fields whose bits are set in [keep] and blanks the others. */
        fun copyWith(message: PinMessage, keep: Int): PinMessage = PinMessage(
            if (keep and KEEP_CREATED_AT != 0) message.createdAt else "",
            if (keep and KEEP_SENDER_NAME != 0) message.senderName else "",
            if (keep and KEEP_CONTENT != 0) message.content else "",
            keep and KEEP_IS_VERIFIED != 0 && message.isVerified,
        )
    }
}
