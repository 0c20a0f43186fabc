/*
 * Holds a broadcaster star total and LiveBroadcastGift list, read from "broadcaster_total_stars"
 * and "livebroadcast_gifts".
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftReceivedResponse(
        @SerializedName("broadcaster_total_stars") val starTotal: Int,
        @SerializedName("livebroadcast_gifts") val liveBroadcastGifts: List<LiveBroadcastGift>
)
