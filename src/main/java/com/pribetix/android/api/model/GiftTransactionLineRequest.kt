/*
 * One line that pairs a product id with its quantity under "product_id" and "quantity".
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftTransactionLineRequest(
        @SerializedName("product_id") val productId: Int,
        @SerializedName("quantity") val quantity: Int
)
