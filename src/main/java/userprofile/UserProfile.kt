package userprofile

/** The header of a user's profile page. */
data class UserProfile(
    val id: Long,
    val displayName: String,
    val username: String,
    val isVerified: Boolean,
    val description: String,
    val avatarUrl: String?,
    val coverUrl: String?,
)
