/*
 * Holds the list of search result videos read from the "videos" key of a response.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.platform.gateway.responses.SearchResultResponse.Video

@JsonClass(generateAdapter = true) public data class SearchVideoResponse(
  @Json(name = "videos") public val videos: List<Video>,
)
