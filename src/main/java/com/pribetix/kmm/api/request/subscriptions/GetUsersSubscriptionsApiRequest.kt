/*
 * Points a Ktor request at the users path plus "subscriptions" and applies the authentication
 * headers; it takes nothing besides the builder.
 */
package com.pribetix.kmm.api.request.subscriptions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.ApplyAuthenticationHeader
import network.ApiPath

internal class GetUsersSubscriptionsApiRequest(
  private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
  ) {
    httpRequestBuilder.url {
      // Any slashes in the built path split into separate segments before "subscriptions" is
      // added.
      appendPathSegments(ApiPath("users").build(), false)
      appendPathSegments(
        "subscriptions",
      )
    }
    applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
  }
}
