package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.responses.SearchResultResponse.Video

/**
 * A missing or null videos key fails parsing, since there is no default.
 */
@s_2(generateAdapter = true) public data class SearchVideoResponse(
  @q_2(name = "videos") public val videos: List<Video>,
)
