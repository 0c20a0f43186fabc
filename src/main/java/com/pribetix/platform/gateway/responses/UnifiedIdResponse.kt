/*
 * Maps a JSON object with six required snake_case keys onto non-null properties for Moshi, and
 * converts the parsed result into a UnifiedId.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import qx.UnifiedId

@JsonClass(generateAdapter = true)
data class UnifiedIdResponse(
    @Json(name = "advertising_token") val advertisingToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "identity_expires") val identityExpires: Long,
    @Json(name = "refresh_expires") val refreshExpires: Long,
    @Json(name = "refresh_from") val refreshFrom: Long,
    @Json(name = "refresh_response_key") val refreshResponseKey: String,
) {
    /**
     * Passes the fields positionally in declaration order, so reordering either parameter list
     * would silently swap values of the same type.
     */
    fun toUnifiedId() = UnifiedId(
        advertisingToken,
        refreshToken,
        identityExpires,
        refreshExpires,
        refreshFrom,
        refreshResponseKey,
    )
}
