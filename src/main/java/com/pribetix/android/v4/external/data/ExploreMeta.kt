package com.pribetix.android.v4.external.data

/** A video of the explore page as the explore cache stores it: id, thumbnail, title, uploader and length. */
data class ExploreMeta(
    val id: Int,
    val image: String = "",
    val title: String = "",
    val username: String = "",
    val duration: Int = 0,
)
