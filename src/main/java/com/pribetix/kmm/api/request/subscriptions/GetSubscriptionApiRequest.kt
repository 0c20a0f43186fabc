package com.pribetix.kmm.api.request.subscriptions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.appendPathSegments
import network.AuthHeaderApplier

internal class GetSubscriptionApiRequest(
  private val applyAuthenticationHeader: AuthHeaderApplier,
) {

  fun apply(
    httpRequestBuilder: HttpRequestBuilder,
    id: String,
  ) {
    httpRequestBuilder.url {
      // A slash inside id is not encoded and splits into extra path segments.
      appendPathSegments(
        "subscriptions",
        id,
      )
    }
    applyAuthenticationHeader.applyTo(httpRequestBuilder.headers)
  }
}
