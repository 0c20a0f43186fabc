/*
 * Points a Ktor request builder at the stickers path, with the content id and type as query
 * parameters; no authentication header is applied.
 */
package com.pribetix.kmm.api.request.stickers

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApiPath

internal class GetStickersRequest {

  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
    contentId: Long,
    contentType: String,
  ) = httpRequestBuilder.url {
    // With encodeSlash false, any slash in the built path splits it into separate segments.
    appendPathSegments(ApiPath("stickers").build(), false)

    parameters.run {
      append(PARAM_CONTENT_ID, contentId.toString())
      append(PARAM_CONTENT_TYPE, contentType)
    }
  }

  companion object {

    private const val PARAM_CONTENT_ID = "content_id"

    private const val PARAM_CONTENT_TYPE = "content_type"
  }
}
