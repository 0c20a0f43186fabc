package com.pribetix.kmm.api.request.comment

import network.ShortPlaybackInfo

/**
 * Takes the header applier but defines no request-building method.
 */
class DeleteCommentRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo
)
