/*
 * Points a Ktor request at "subscriptions" plus the given id as path segments, then applies the
 * authentication headers to the same builder.
 */
package com.pribetix.kmm.api.request.subscriptions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader

internal class GetSubscriptionApiRequest(
  private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {

  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
    id: String,
  ) {
    httpRequestBuilder.url {
      appendPathSegments(
        "subscriptions",
        id,
      )
    }
    applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
  }
}
