package com.pribetix.android.model

import profile.UserProfile

data class Authentication(val id: Long,
                          val token: String,
                          val email: String,
                          val profile: UserProfile) {

    fun email(): String = email
    // Reads the id from the profile, not the stored id
    fun id(): Long = profile.id
    fun token(): String = token
}

fun UserProfile.mapToAuth(): Authentication = Authentication(id, token, email, this)
