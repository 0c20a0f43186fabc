/*
 * Wraps an ApplyAuthenticationHeader privately and exposes only an empty companion object.
 */
package com.pribetix.kmm.api.request.myList

import network.ApplyAuthenticationHeader

class GetMyListStatusRequest (private val applyAuthenticationHeader: ApplyAuthenticationHeader) {
    companion object
}
