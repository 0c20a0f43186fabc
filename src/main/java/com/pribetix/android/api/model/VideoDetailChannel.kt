package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

/** The channel a channel-videos answer is about (its "channels"[0]). */
data class VideoDetailChannel(
    val id: Long,
    val name: String?,
    @SerializedName("image_url_medium") val image: String?,
)
