/*
 * Holds one gift entry's id and amount, read from the "id" and "amount" keys.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class Gift(
        @SerializedName("id") val id: Int,
        @SerializedName("amount") val amount: Int
)
