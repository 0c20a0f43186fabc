package com.pribetix.domain.entity

/** The video the watch page offers to play after the one playing: its id, title, description and picture. */
class NextEpisode(
    private val id: Long,
    private val title: String,
    private val description: String?,
    private val thumbnailUrl: String,
) {
    fun id(): Long = id

    fun title(): String = title

    fun description(): String? = description

    fun thumbnailUrl(): String = thumbnailUrl
}
