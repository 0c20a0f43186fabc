/*
 * Gson target for live-stream stats: the JSON keys total_plays and total_concurrent_users fill the
 * two int fields.
 */
package com.pribetix.android.persistence.model;

import com.google.gson.annotations.SerializedName;

public class LiveStreamingStatsResponse {

    @SerializedName(value = "total_plays")
    public int totalPlays;

    @SerializedName(value = "total_concurrent_users")
    public int concurrentUsers;
}
