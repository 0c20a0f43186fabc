package com.pribetix.android.v4.profile

import okhttp3.RequestBody

/** The edit profile form as saved: the texts, and a newly picked cover and avatar (null: unchanged). */
data class ProfileForm(
    val displayName: String,
    val username: String,
    val description: String,
    val birthdayDate: String,
    val phoneNumber: String,
    val gender: String,
    val cover: RequestBody?,
    val avatar: RequestBody?
)
