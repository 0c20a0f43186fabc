package profile

/** The signed-in user: id, access token and email. */
data class UserProfile(val id: Long, val token: String, val email: String)
