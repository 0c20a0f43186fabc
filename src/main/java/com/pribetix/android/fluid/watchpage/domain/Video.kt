package com.pribetix.android.fluid.watchpage.domain

/** A video of a watch-page rail. */
data class Video(
    val id: String,
    val title: String,
    val durationInSeconds: Int,
    val publishDate: String,
    val coverImage: CoverImage,
    val uploader: Uploader,
    val url: String,
)
