package com.pribetix.android.watch.shorts

import kotlinx.serialization.Serializable

/** A short of the feed: its episode, with the video and, for an episode of a series, its metadata. */
@Serializable
data class ShortItem(val episode: Episode? = null) {
    @Serializable
    data class Episode(val video: Video? = null, val metadata: Metadata? = null)

    @Serializable
    data class Video(val id: String? = null, val type: String? = null, val title: String? = null, val subtitle: String? = null)

    @Serializable
    data class Metadata(val title: String? = null, val subtitle: String? = null)
}
