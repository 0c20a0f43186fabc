package com.pribetix.kmm.api.request.fcm

import network.ApiEnvironment
import network.ShortPlaybackInfo

/**
 * Keeps the ApiEnvironment and the ShortPlaybackInfo used to apply authentication headers.
 */
class DeleteFCMTokenRequest(
    private val environment: ApiEnvironment,
    private val applyAuthenticationHeader: ShortPlaybackInfo,
) {
}
