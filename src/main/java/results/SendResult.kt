package results

/** How sending a verification went: sent, or failed with its cause. */
sealed class SendResult {
    object Sent : SendResult()
    data class Failed(val cause: Throwable) : SendResult()
}
