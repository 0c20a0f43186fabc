package com.pribetix.kmm.api.request.comment

import network.ShortPlaybackInfo

class PostCommentRequest(
    private val applyAuthenticationHeader: ShortPlaybackInfo
) {
    /**
     * An empty companion lets extension functions be declared on PostCommentRequest.Companion.
     */
    companion object
}
