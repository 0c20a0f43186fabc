/*
 * Handles failures of TV email login. It gives TvLoginFailure a parser that reads an error body as
 * Error and takes its error field, along with an error-code check from ErrorCodeChecker. toResult
 * maps an HttpException whose code passes that check to a TV login exception, and re-emits any
 * other throwable unchanged.
 */
package com.pribetix.platform.identity

import com.pribetix.platform.gateway.responses.Error
import io.reactivex.Single
import json.MoshiProvider
import login.ErrorCodeChecker
import login.LoginResult
import retrofit2.HttpException

class TvEmailLoginFailure(it: Throwable) : TvLoginFailure (
    it,
    {
        errorBody -> getLoginError(errorBody).error
    },
    checkErrorCode = { errorCode ->
        ErrorCodeChecker.checkErrorCodeExpected(errorCode)
    }
) {
    companion object{
        fun getLoginError(body: String): Error {
            // If the body is the JSON literal null, the !! throws a NullPointerException, and
            // malformed JSON makes Moshi throw instead.
            return MoshiProvider.moshi.adapter(Error::class.java).fromJson(body)!!
        }
    }

    override fun toResult(): Single<LoginResult> {
        // The error is mapped only when both conditions hold, so a non-HTTP throwable or an HTTP
        // code that fails the check goes down the plain path.
        return if (it is HttpException && checkErrorCode(it.code())) {
            Single.error(
                LoginExceptionMapper.mapLoginExceptionByErrorCodeForTv(
                    errorResponse = LoginExceptionMapper.getErrorResponse(it),
                    throwable = it
                )
            )
        } else {
            Single.error(it)
        }
    }
}
