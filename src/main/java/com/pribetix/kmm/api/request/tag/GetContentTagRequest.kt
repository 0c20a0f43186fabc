/*
 * Declares a request class with no members besides an empty companion object.
 */
package com.pribetix.kmm.api.request.tag

class GetContentTagRequest {
    companion object
}
