/*
 * Wraps a social registration failure, naming the registration type in its message.
 */
package com.pribetix.identity.api.registration

class SocialRegistrationFailedException(type: String, cause: Throwable?) :
	Exception("Failed to register using $type", cause)
