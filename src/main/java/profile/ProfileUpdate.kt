package profile

/** What the edit profile form saves (the screen calls it ProfileForm). */
data class ProfileUpdate(
    val name: String?,
    val userName: String?,
    val description: String?,
    val birtDate: String?,
    val gender: String?,
    val localAvatar: String?
)
