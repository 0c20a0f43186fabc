/*
 * Holds a gift's id, name, coin and star amounts and image URL, mapping snake_case JSON keys to
 * these properties.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class GiftResponse(
        val id: Int,
        val name: String,
        @SerializedName("coin_amount") val coinAmount: Int,
        @SerializedName("star_amount") val starAmount: Int,
        @SerializedName("image_url") val imageUrl: String
)
