/*
 * Sealed holder whose nested AlreadyAutoLogout object is one shared Throwable instance.
 */
package com.pribetix.domain.entity

sealed class PartnerInvalidState {
    object AlreadyAutoLogout : Throwable()
}
