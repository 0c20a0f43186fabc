package com.pribetix.android.api.model

/** A video's related videos: the recommender's metas, its name, and the videos found for them. */
data class VideoDetailRelatedVideoList(
    val metas: List<VideoMeta>,
    val recommender: String?,
    val states: List<RelatedVideoItem.VideoState>,
)
