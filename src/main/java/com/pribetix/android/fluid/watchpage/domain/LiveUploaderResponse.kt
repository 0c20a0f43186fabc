/*
 * Holds the decoded uploader of a live stream: display name, profile picture, verified flag and
 * follower count, mapped from the annotated JSON keys.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveUploaderResponse(
        @Json(name = "display_name")
        val name: String,
        @Json(name = "profile_picture")
        val profilePicture: CoverImageResponse,
        @Json(name = "is_verified")
        val isVerified: Boolean,
        @Json(name = "follower_count")
        val followerCount: Int
)
