/*
 * Carries a broadcast's start and end times as unparsed strings, along with its comment, love and
 * watcher counts and the per-user love entries that Gson reads from the loves key.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class BroadcastsResponse(@SerializedName(value = "start_time") val startTime: String,
                              @SerializedName(value = "end_time") val endTime: String,
                              @SerializedName(value = "comments_count") val commentsCount: Int,
                              @SerializedName(value = "loves_count") val lovesCount: Int,
                              @SerializedName(value = "watchers_count") val watchersCount: Int,
                              val loves: List<LoveResponse>)
