/*
 * Holds one returned transaction line: its id, the sender and receiver ids, coins spent, the
 * "total_bintang" value and its list of Gift entries.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftTransactionLineResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("sender_id") val senderId: Int,
        @SerializedName("receiver_id") val receiverId: Int,
        @SerializedName("coin_spent") val coinSpent: Int,
        @SerializedName("total_bintang") val totalBintang: Int,
        @SerializedName("gifts") val gifts: List<Gift>
)
