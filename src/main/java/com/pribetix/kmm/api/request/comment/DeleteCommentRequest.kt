/*
 * Wraps an ApplyAuthenticationHeader given at construction and declares no other members.
 */
package com.pribetix.kmm.api.request.comment

import network.ApplyAuthenticationHeader

class DeleteCommentRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
)
