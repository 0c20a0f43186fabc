package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

/**
 * Describes one user's loves: their id, username, display name, avatar and total_loves count. The
 * avatar key needs no annotation because it matches the property name.
 */
data class LoveResponse(@SerializedName(value = "user_id") val userId: Long,
                        @SerializedName(value = "username") val userName: String,
                        @SerializedName(value = "display_name") val displayName: String,
                        val avatar: String,
                        @SerializedName(value = "total_loves") val totalLoves: Int)
