package com.pribetix.android.v2.user

/**
 * What a profile page shows: the user, and for each tab its rows, the last page loaded and whether
 * more pages follow (page 0: not loaded yet).
 */
data class ProfileState(
    val userId: Long = 0,
    val name: String = "",
    val videos: List<UserContent.Video> = emptyList(),
    val videosPage: Int = 0,
    val moreVideos: Boolean = false,
    val followers: List<UserContent.User> = emptyList(),
    val followersPage: Int = 0,
    val moreFollowers: Boolean = false,
    val error: String? = null
)
