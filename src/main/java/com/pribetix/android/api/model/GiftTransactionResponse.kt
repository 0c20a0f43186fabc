/*
 * Reads the "gift_transactions" array into a list of GiftTransactionLineResponse entries.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftTransactionResponse(
        @SerializedName("gift_transactions")
        val giftTransactionRequests: List<GiftTransactionLineResponse>
)
