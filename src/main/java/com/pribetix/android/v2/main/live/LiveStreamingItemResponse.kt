package com.pribetix.android.v2.main.live

/** A live stream of the live list with its streamer, as the list's parsers build it from the server's answer. */
data class LiveStreamingItemResponse(
    val id: Long,
    val avatar: String?,
    val username: String,
    val name: String,
    val image: String,
    val imagePortrait: String,
    val title: String,
    val userId: Long,
    val description: String,
    val commentCount: Int,
    val startTime: Long,
    val verified: Boolean,
    val endTime: Long,
    val streamType: String,
    val concurrentUser: Int,
    val is_premium: Boolean,
    val selected: Boolean = false,
)
