package com.pribetix.platform.identity.exception.login

/**
 * Thrown when the login has to go through SSO.
 */
class NeedLoginWithSSOException @JvmOverloads constructor(
    cause: Throwable? = null,
) : Exception(cause)
