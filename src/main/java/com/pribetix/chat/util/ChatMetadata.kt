/*
 * A closed set of chat message metadata: either gift details read from JSON or the Empty singleton
 * when there are none.
 */
package com.pribetix.chat.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class ChatMetadata {
    @JsonClass(generateAdapter = true)
    data class GiftMetadata(
        @Json(name = "gift_id")
        val id: String,
        @Json(name = "gift_name")
        val name: String,
        @Json(name = "gift_image_url")
        val image: String,
        @Json(name = "display_price")
        val displayPrice: String? = null,
        val price: Double,
        val message: String
    ) : ChatMetadata()

    object Empty : ChatMetadata()
}
