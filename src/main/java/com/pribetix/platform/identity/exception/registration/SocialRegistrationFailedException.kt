/*
 * Exception whose message names the registration type that failed.
 */
package com.pribetix.platform.identity.exception.registration

class SocialRegistrationFailedException(type: String, cause: Throwable? = null) :
    Exception("Failed to register using $type", cause)
