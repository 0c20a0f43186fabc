package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fy.y_2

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
     * URL(link) throws MalformedURLException when link cannot be parsed, so callers must handle
     * it.
     */
    @Throws(MalformedURLException::class)
    fun toDataTag(): y_2 {
        return y_2(
            linkUrl = URL(link),
            name = displayName
        )
    }
}
