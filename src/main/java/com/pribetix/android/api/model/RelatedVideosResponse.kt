/*
 * Groups recommended items of several kinds, together with a recommender name that may be null.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON channels array fills collections, and video_metas fills videoMetas. The other lists
 * keep their Kotlin names as JSON keys and default to empty when the object is built in code.
 */
data class RelatedVideosResponse(val recommender: String?,
                                 @SerializedName(value = "video_metas") val videoMetas: List<VideoMeta>,
                                 val videos: List<VideoResponse> = emptyList(),
                                 @SerializedName(value = "channels") val collections: List<CollectionResponse> = emptyList(),
                                 val users: List<UserResponse> = emptyList(),
                                 val clips: List<ClipResponse> = emptyList(),
                                 val tags: List<TagResponse> = emptyList(),
                                 val categories: List<CategoryResponse> = emptyList())
