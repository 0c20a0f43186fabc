package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each entry becomes b_2(width, height) in the DisplayItemResponse mappers.
 */
@s_2(generateAdapter = true)
data class DisplayItemSizeResponse(
    @q_2(name = "width")
    val width: Int,
    @q_2(name = "height")
    val height: Int,
)
