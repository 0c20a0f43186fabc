package com.pribetix.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in user's profile as the Room cache keeps it (table `profile`). */
@Entity(tableName = "profile")
data class ProfileModel(
    @PrimaryKey @ColumnInfo(name = "id") val profileId: Long,
    val fullName: String,
    val name: String,
    val username: String,
    val description: String,
    val email: String,
    val birthDate: String,
    val phone: String,
    val gender: String,
    val followerCount: Long?,
    val followingCount: Long?,
    val channelsCount: Long?,
    val totalVideosPublished: Long?,
    val isVerifiedUgc: Boolean?,
    val isEmailVerified: Boolean?,
    val isPhoneVerified: Boolean?,
    val avatarUrl: String?,
    val coverUrl: String?,
    val lastSignInAt: String?,
    val currentSignInAt: String?,
    val isBroadcaster: Boolean?,
    val isPasswordSet: Boolean?
)
