package com.pribetix.domain.entity

/** How many users follow a user, and how many it follows. */
data class Follow(val followerCount: Int, val followingCount: Int)
