package com.pribetix.kmm.api.request.comment

import network.ShortPlaybackInfo

class PostReplyCommentRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo
) {
    /**
     * An empty companion lets extension functions be declared on
     * PostReplyCommentRequest.Companion.
     */
    companion object
}
