package com.pribetix.android.v2.user

/** A row of a profile tab: one of the user's videos or collections, or a user (a follower). */
sealed class UserContent {
    data class Video(val id: Long, val title: String) : UserContent()
    data class User(val id: Long, val name: String) : UserContent()
    data class Collection(val id: Long, val title: String) : UserContent()
}
