/*
 * Wraps a video stream failure reason in an exception, so callers can catch it and branch on the
 * sealed reason. Some reasons carry a message, some a title and a message, and three carry no
 * data.
 */
package com.pribetix.kmm.usecase

data class VideoStreamException(
    val reason: VideoStreamReason
): Exception() {
    /**
     * Being sealed, a when over the reason can be exhaustive without an else branch.
     */
    sealed class VideoStreamReason {
        data class DeviceNoAccess(val message: String) : VideoStreamReason()
        data class MaxConcurrentExceeded(val title: String, val message: String) : VideoStreamReason()
        object UnspecifiedReason : VideoStreamReason()
        data class NotSubscribed(val title: String, val message: String) : VideoStreamReason()
        object OtherReason : VideoStreamReason()
        data class SubscriptionMismatch(val message: String) : VideoStreamReason()
        object DefaultReason : VideoStreamReason()
    }
}
