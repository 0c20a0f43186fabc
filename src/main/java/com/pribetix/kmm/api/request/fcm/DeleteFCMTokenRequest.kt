package com.pribetix.kmm.api.request.fcm

import network.ApiEnvironment
import network.ApplyAuthenticationHeader

/**
 * Keeps the ApiEnvironment and the ApplyAuthenticationHeader used to apply authentication headers.
 */
class DeleteFCMTokenRequest(
    private val environment: ApiEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
}
