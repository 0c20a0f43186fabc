package e.j.d.c

import java.util.Date

/** The stored row of the signed-in user's profile (tokens other than the refresh token are kept apart). */
data class ProfileModel(
    val id: Long,
    val name: String?,
    val email: String?,
    val username: String?,
    val city: String?,
    val refreshToken: String,
    val address: String?,
    val nickname: String?,
    val phone: String?,
    val followers: Long?,
    val following: Long?,
    val coins: Int,
    val credits: Int,
    val isVerified: Boolean?,
    val isPartner: Boolean?,
    val isActive: Boolean?,
    val avatarUrl: String?,
    val coverUrl: String?,
    val expiryDate: Date?,
    val packageName: String?,
    val isFlagged: Boolean,
    val isSubscribed: Boolean?,
    val isPrivate: Boolean,
    val isOnboarded: Boolean
)
