package com.pribetix.kmm.api.request.fcm

import network.ApplyAuthenticationHeader

/**
 * Unlike the delete request, this keeps no ApiEnvironment, only a ApplyAuthenticationHeader.
 */
class PostFCMTokenRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
}
