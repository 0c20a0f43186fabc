/*
 * Declares an empty class whose only member is an unnamed companion object.
 */
package com.pribetix.kmm.api.request.livestreaming

class GetEpgLivestreamingRequest {
    companion object
}
