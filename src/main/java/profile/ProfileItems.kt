package profile

import entity.UserDetail

/** The tabs of a user's profile page. */
enum class ProfileTab { Videos, Lives, Collections, Followers }

data class VideoItem(val entry: UserDetail.Entry)

data class LiveItem(val entry: UserDetail.Entry)

/** A collection with its position in the user's list. */
data class CollectionItem(val index: Int, val entry: UserDetail.Entry)

data class FollowerItem(val entry: UserDetail.Entry)
