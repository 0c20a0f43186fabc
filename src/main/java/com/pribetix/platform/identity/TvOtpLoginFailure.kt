/*
 * Handles failures of TV OTP login by giving TvLoginFailure a parser that takes errorMessage from
 * a LoginError body; it passes no error-code check.
 */
package com.pribetix.platform.identity

import com.pribetix.platform.gateway.responses.LoginError
import json.MoshiProvider

class TvOtpLoginFailure(it: Throwable) : TvLoginFailure(
    it,
    { errBody ->
        getLoginOtpError(errBody).errorMessage
    }
) {
    companion object {
        private fun getLoginOtpError(body: String): LoginError {
            // If the body is the JSON literal null, the !! throws a NullPointerException.
            return MoshiProvider.moshi.adapter(LoginError::class.java).fromJson(body)!!
        }
    }
}
