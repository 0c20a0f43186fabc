package com.pribetix.kmm.api.request.fcm

import network.ShortPlaybackInfo

/**
 * Unlike the delete request, this keeps no ApiEnvironment, only a ShortPlaybackInfo.
 */
class PostFCMTokenRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo,
) {
}
