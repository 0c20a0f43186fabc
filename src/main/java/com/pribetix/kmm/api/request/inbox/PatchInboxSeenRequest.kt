package com.pribetix.kmm.api.request.inbox

import network.ApiEnvironment
import network.ShortPlaybackInfo

/**
 * Keeps the environment and the ShortPlaybackInfo; declares nothing else but a companion.
 */
class PatchInboxSeenRequest(
    private val environment: ApiEnvironment,
    private val applyAuthenticationHeader: ShortPlaybackInfo,
) {
    companion object
}
