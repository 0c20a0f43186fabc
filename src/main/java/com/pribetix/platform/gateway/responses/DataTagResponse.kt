/*
 * Holds a data tag as read from JSON and converts it to the domain DataTag, turning the link text
 * into a URL.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.pribetix.domain.entity.DataTag

import java.net.MalformedURLException
import java.net.URL

@JsonClass(generateAdapter = true)
data class DataTagResponse(
    @Json(name = "display_name")
    val displayName: String,
    @Json(name = "link")
    val link: String
) {
    /**
     * URL(link) throws here, not while the JSON is read, when link cannot be parsed as a URL.
     */
    @Throws(MalformedURLException::class)
    fun toDataTag(): DataTag {
        return DataTag(
            linkUrl = URL(link),
            name = displayName
        )
    }
}
