package entity

/** A user's public profile. */
data class UserDetail(
    val id: Long,
    val name: String,
    val userName: String,
    val isVerified: Boolean,
    val isFollowing: Boolean,
    val description: String?,
    val avatarUrl: String,
    val coverUrl: String?,
    val publishedCount: Int,
    val collectionCount: Int,
    val followerCount: Int
) {
    /** One of the user's videos, live streams or collections, or a follower: its id and what its row shows. */
    data class Entry(val id: Long, val title: String)
}
