/*
 * Groups the gifts that one sender sent, with the sender fields read by Gson from snake_case keys.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class LiveBroadcastGift(
    val id: Int,
    @SerializedName("sender_id")
    val senderId: Int,
    @SerializedName("sender_name")
    val senderName: String,
    val gifts: List<GiftReceived>
)
