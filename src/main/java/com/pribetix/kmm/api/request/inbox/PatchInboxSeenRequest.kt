package com.pribetix.kmm.api.request.inbox

import network.ApiEnvironment
import network.ApplyAuthenticationHeader

/**
 * Keeps the environment and the ApplyAuthenticationHeader; declares nothing else but a companion.
 */
class PatchInboxSeenRequest(
    private val environment: ApiEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
    companion object
}
