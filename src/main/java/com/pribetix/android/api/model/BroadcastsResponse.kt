package com.pribetix.android.api.model

import com.google.gson.a.c_2

/**
 * Times are kept as the server's strings. loves has no rename, so its JSON key is loves.
 */
data class BroadcastsResponse(@c_2(a = "start_time") val startTime: String,
                              @c_2(a = "end_time") val endTime: String,
                              @c_2(a = "comments_count") val commentsCount: Int,
                              @c_2(a = "loves_count") val lovesCount: Int,
                              @c_2(a = "watchers_count") val watchersCount: Int,
                              val loves: List<LoveResponse>)
