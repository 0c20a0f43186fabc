/*
 * Gson fills a single UserFans entry and a ranked UserFans list, and either stays null when its
 * key is absent.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class LeaderboardResponse(
    @SerializedName("user")
    val user: UserFans?,
    @SerializedName("user_stars")
    val userStars: List<UserFans>?
)
