/*
 * Names the stream by "livestreaming_id" and carries its line requests under
 * "transaction_lines_attributes", nested inside GiftTransactionRequest.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftTransactionDetail(
        @SerializedName("livestreaming_id") val streamingId: Int,
        @SerializedName("transaction_lines_attributes")
        val transactionLineRequests: List<GiftTransactionLineRequest>
)
