/*
 * Declares phone number authentication as one asynchronous result, either cancellation or success
 * with the login gateway response, plus an exception type carrying a message and cause.
 */
package com.pribetix.identity.domain.login.phonenumber

import app.core.identity.domain.model.PhoneNumberAuthRequest
import com.pribetix.identity.external.login.LoginGateway
import io.reactivex.Single

interface PhoneNumberAuthentication {
	/**
	 * Cancelled has no payload, so callers tell it apart from Success by type alone.
	 */
	sealed class Result {
		object Cancelled : Result()

		data class Success(val response: LoginGateway.Response) : Result()
	}

	class PhoneNumberAuthException(message: String?, cause: Throwable?) : Exception(message, cause)

	/**
	 * Authenticate user with phone number.
	 */
	fun authenticate(request: PhoneNumberAuthRequest): Single<Result>
}
