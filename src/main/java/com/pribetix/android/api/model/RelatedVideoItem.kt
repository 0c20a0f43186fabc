package com.pribetix.android.api.model

/** An entry of the related-videos list under the player. */
sealed class RelatedVideoItem {
    /** A related video with its uploader, and the recommender's meta that put it there. */
    data class VideoState(
        val id: Int,
        val title: String,
        val imageUrl: String,
        val duration: String,
        val views: Int,
        val userName: String,
        val avatarUrl: String?,
        val verified: Boolean,
        val meta: VideoMeta,
    ) : RelatedVideoItem()
}
