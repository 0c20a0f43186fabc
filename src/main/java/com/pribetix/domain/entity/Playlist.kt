package com.pribetix.domain.entity

/** A playlist the watch page offers to pick from: its items (the collections a video is in). */
class Playlist(private val items: List<PlaylistItem>) {
    fun items(): List<PlaylistItem> = items
}
