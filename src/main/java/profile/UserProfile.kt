package profile

/** The user an Authentication belongs to: id, access token and e-mail. */
interface UserProfile {
    val id: Long
    val token: String
    val email: String
}
