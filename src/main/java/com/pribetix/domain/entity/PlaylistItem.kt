package com.pribetix.domain.entity

/** One choice of a [Playlist]: its id and title. */
class PlaylistItem(private val id: Long, private val title: String) {
    fun id(): Long = id

    fun title(): String = title
}
