/*
 * Holds the signed-in user's profile with the session's tokens, and serves it as a UserProfile
 * whose id and email are its own fields.
 */
package e.j.f.b.a

import java.net.URL
import profile.UserProfile

/** The signed-in user's profile with the tokens of the session. */
data class Profile(
    override val id: Long,
    val name: String,
    override val email: String,
    val username: String,
    val city: String,
    val refreshToken: String,
    val address: String?,
    val nickname: String?,
    val phone: String?,
    val avatarUrl: URL,
    val coverUrl: URL,
    val followers: Int,
    val following: Int,
    val isVerified: Boolean,
    val isPartner: Boolean,
    val isActive: Boolean,
    val isSubscribed: Boolean,
    val accessToken: String,
    val isPrivate: Boolean,
    val isOnboarded: Boolean
) : UserProfile {
    /**
     * The UserProfile token is the access token, not the refresh token.
     */
    override val token: String
        get() = accessToken
}
