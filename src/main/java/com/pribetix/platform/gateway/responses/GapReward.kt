/*
 * Title and description of a gap reward, both required; toPendingInformation copies them unchanged
 * into a domain PendingInformation.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import domain.PendingInformation

@JsonClass(generateAdapter = true)
data class GapReward(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
) {
    fun toPendingInformation(): PendingInformation {
        return PendingInformation(
            title = title,
            description = description,
        )
    }
}
