/*
 * Points a Ktor request at the users path plus "has_active_subscription" and applies the
 * authentication headers.
 */
package com.pribetix.kmm.api.request.subscriptions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader
import network.ApiPath

internal class GetHasActiveSubscriptionApiRequest(
  private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
  ) {
    httpRequestBuilder.url {
      // Any slashes in the built path split into separate segments before
      // "has_active_subscription" is added.
      appendPathSegments(ApiPath("users").build(), false)
      appendPathSegments(
        "has_active_subscription",
      )
    }
    applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
  }
}
