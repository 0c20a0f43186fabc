/*
 * Nests a GiftTransactionDetail under the "gift_transaction" key as the outer object.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftTransactionRequest(
        @SerializedName("gift_transaction") val detail: GiftTransactionDetail
)
