package com.pribetix.android.api.model

import com.google.gson.a.c_2

/**
 * collections is read from the channels key. Of the lists, only videoMetas must always be passed;
 * the rest default to empty when the object is built in Kotlin.
 */
data class RelatedVideosResponse(val recommender: String?,
                                 @c_2(a = "video_metas") val videoMetas: List<VideoMeta>,
                                 val videos: List<VideoResponse> = emptyList(),
                                 @c_2(a = "channels") val collections: List<CollectionResponse> = emptyList(),
                                 val users: List<UserResponse> = emptyList(),
                                 val clips: List<ClipResponse> = emptyList(),
                                 val tags: List<TagResponse> = emptyList(),
                                 val categories: List<CategoryResponse> = emptyList())
