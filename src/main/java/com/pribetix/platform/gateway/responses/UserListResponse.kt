package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A list of users (recommended or followed); its generated adapter requires "users". */
@JsonClass(generateAdapter = true)
data class UserListResponse(
    @Json(name = "users") val users: List<UserResponse>
)
