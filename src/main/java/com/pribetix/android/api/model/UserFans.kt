/*
 * One user's star total with names and avatar, mapped by Gson from snake_case keys; only the
 * avatar may be null.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class UserFans(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("username") val userName: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("total_stars") val totalStars: Int
)
