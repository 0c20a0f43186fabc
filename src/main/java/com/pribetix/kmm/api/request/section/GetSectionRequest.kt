/*
 * Points a Ktor request builder at one section: path segments "sections" and the id, query
 * parameters from Param, and the authentication headers.
 */
package com.pribetix.kmm.api.request.section

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader

internal class GetSectionRequest(
  private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {

  /**
   * contents has no default, so each caller must pass it, even as null.
   */
  data class Param(
    val id: String,
    val contentSize: Long? = null,
    val contentType: String? = null,
    val contentId: String? = null,
    val contents: String?,
  )

  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
    param: Param,
  ) {
    httpRequestBuilder.url {
      appendPathSegments(
        "sections",
        param.id,
      )
      // Null fields are skipped, so the query holds only the values the caller set.
      param.contentSize?.toLong()?.let {
        parameters.append("content_size", param.contentSize.toString())
      }
      param.contentType?.let {
        parameters.append("content_type", param.contentType)
      }
      param.contentId?.let {
        parameters.append("content_id", param.contentId)
      }
      param.contents?.let {
        parameters.append("contents", param.contents)
      }
      applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
    }
  }
}
