package profile

/** The signed-in user's profile as the edit profile screen shows it. */
data class Profile(
    val id: Long,
    val fullName: String?,
    val userName: String?,
    val email: String?,
    val phone: String?,
    val gender: String?,
    val dateOfBirth: String?,
    val description: String?,
    val avatarUrl: String?,
    val coverUrl: String?
)
