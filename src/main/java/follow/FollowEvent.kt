package follow

/** What a tap on a follow button led to. */
sealed class FollowEvent {
    object LoginRequired : FollowEvent()
    data class Followed(val userId: Long) : FollowEvent()
    data class Unfollowed(val userId: Long) : FollowEvent()
    data class Failed(val error: Throwable) : FollowEvent()
}
