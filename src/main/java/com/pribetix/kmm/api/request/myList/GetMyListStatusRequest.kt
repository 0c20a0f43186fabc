package com.pribetix.kmm.api.request.myList

import auth.AuthenticationHeaderApplier

/**
 * The authentication header applier is kept private and is not exposed to callers.
 */
class GetMyListStatusRequest (private val applyAuthenticationHeader: AuthenticationHeaderApplier) {
    companion object
}
