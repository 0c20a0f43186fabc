package com.pribetix.kmm.api.request

import network.AuthenticationHeaderApplier

class GetLinkedAccountBalanceRequest(private val applyAuthenticationHeader: AuthenticationHeaderApplier?) {
    /**
     * The empty companion object lets extension functions be declared on it.
     */
    companion object
}
