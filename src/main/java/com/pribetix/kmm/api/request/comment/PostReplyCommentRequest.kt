/*
 * Wraps an ApplyAuthenticationHeader given at construction and declares only an empty companion
 * object.
 */
package com.pribetix.kmm.api.request.comment

import network.ApplyAuthenticationHeader

class PostReplyCommentRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {
    companion object
}
