package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The chat's JWT tokens: one for the realtime channel, one for the web client. */
@JsonClass(generateAdapter = true)
data class ChatJwtTokenResponse(
    @Json(name = "realtime") val realtime: String,
    @Json(name = "web") val web: String
)

/** Where to pay: the payment page's URL. */
@JsonClass(generateAdapter = true)
data class PaymentUrlResponse(@Json(name = "payment_url") val url: String)

/** One playlist of a content profile. */
@JsonClass(generateAdapter = true)
data class SinglePlaylistResponse(@Json(name = "playlist") val response: PlaylistResponse)
