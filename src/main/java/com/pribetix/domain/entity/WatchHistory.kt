package com.pribetix.domain.entity

/** One entry of the user's watch history and how far it was watched. */
data class WatchHistory(
    val id: Long,
    val title: String,
    val isPremium: Boolean,
    val type: String,
    val url: String,
    val duration: String,
    val durationInSeconds: Long,
    val timeWatched: Long,
    val coverUrl: String,
    val image: String,
    val displayName: String,
    val subtitle: String
)
