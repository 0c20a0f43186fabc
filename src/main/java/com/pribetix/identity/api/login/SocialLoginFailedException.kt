/*
 * Wraps a social login failure, naming the login type in its message.
 */
package com.pribetix.identity.api.login

class SocialLoginFailedException(type: String, cause: Throwable?) :
    Exception("Failed to login using $type", cause)
