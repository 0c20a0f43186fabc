/*
 * Request type that takes an ApplyAuthenticationHeader at construction and keeps it as a private
 * property.
 */
package com.pribetix.kmm.api.request.userSegments

import network.ApplyAuthenticationHeader

class GetUserSegmentsRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
)
