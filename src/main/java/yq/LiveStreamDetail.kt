package yq

import java.util.Date

/** A live stream as its watch page shows it: its title, description, streamer, start, stream and viewers. */
data class LiveStreamDetail(
    val id: Long,
    val title: String,
    val description: String?,
    val streamerName: String,
    val startTime: Date?,
    val streamUrl: String,
    val viewerCount: Int,
) {
    /** Whether the live stream has not yet started at [now]. */
    fun isNotStarted(now: Date): Boolean = startTime?.after(now) == true
}
