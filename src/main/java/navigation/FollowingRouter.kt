package navigation

/** Where the following feed's items lead: its retry, a user's profile, a video's watch page. */
interface FollowingRouter {
    fun refresh()

    fun openUserProfile(userId: Long)

    fun openVideoPlayer(videoId: Long)
}
