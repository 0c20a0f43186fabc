package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import fy.y_2

import java.net.MalformedURLException
import java.net.URL

@s_2(generateAdapter = true)
data class DataTagResponse(
    @q_2(name = "display_name")
    val displayName: String,
    @q_2(name = "link")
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
