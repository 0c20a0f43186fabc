/*
 * Declares an empty class with a no-argument constructor and an empty companion object.
 */
package com.pribetix.kmm.api.request.comment

class GetReplyCommentRequest() {
    companion object
}
