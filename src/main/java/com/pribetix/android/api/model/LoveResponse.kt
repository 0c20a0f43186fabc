package com.pribetix.android.api.model

import com.google.gson.a.c_2

/**
 * avatar has no rename, so the property name must match its JSON key.
 */
data class LoveResponse(@c_2(a = "user_id") val userId: Long,
                        @c_2(a = "username") val userName: String,
                        @c_2(a = "display_name") val displayName: String,
                        val avatar: String,
                        @c_2(a = "total_loves") val totalLoves: Int)
