package com.pribetix.kmm.api.request.subscriptions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.AuthHeaderApplier
import network.PathSegmentsBuilder

internal class GetUsersSubscriptionsApiRequest(
  private val applyAuthenticationHeader: AuthHeaderApplier,
) {
  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
  ) {
    httpRequestBuilder.url {
      // Builds users/subscriptions with no user id in the path.
      appendPathSegments(PathSegmentsBuilder("users").build(), false)
      appendPathSegments(
        "subscriptions",
      )
    }
    // The user is identified only through this authentication header.
    applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
  }
}
