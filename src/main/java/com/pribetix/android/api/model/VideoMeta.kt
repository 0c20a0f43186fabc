/*
 * Describes one video by id, type and score, with Gson mapping the snake_case video_id key.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class VideoMeta(
    @SerializedName("video_id") val videoId: Long,
    @SerializedName("type") val type: String,
    @SerializedName("score") val score: Double    
)
