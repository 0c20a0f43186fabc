package com.pribetix.domain.entity

/** The signed-in user's profile as the v4 edit profile screen shows it. */
data class Profile(
    val id: Long,
    val displayName: String?,
    val username: String?,
    val description: String?,
    val birthday: String?,
    val gender: String?,
    val cover: String?,
    val avatar: String?
)
