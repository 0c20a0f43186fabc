package com.pribetix.domain.entity

/** A video as the watch page's download button knows it: the files it can be downloaded as. */
data class Video2(
    val id: Long,
    val title: String,
    val isDrm: Boolean,
    val downloads: List<Download>,
) {
    /** One downloadable file of the video: its quality (height), address and size in bytes. */
    data class Download(val quality: Int, val url: String, val size: Long)
}
