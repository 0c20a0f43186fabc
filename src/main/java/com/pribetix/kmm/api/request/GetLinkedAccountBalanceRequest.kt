/*
 * Stores an optional ApplyAuthenticationHeader and an empty companion, and declares no methods.
 */
package com.pribetix.kmm.api.request

import network.ApplyAuthenticationHeader

class GetLinkedAccountBalanceRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?) {
    companion object
}
