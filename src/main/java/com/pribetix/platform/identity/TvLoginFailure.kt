/*
 * Turns a login error into an Rx error. HTTP errors whose code passes the predicate are mapped by
 * LoginExceptionMapper's TV mapping, and all other errors pass through unchanged.
 */
package com.pribetix.platform.identity

import io.reactivex.Completable
import io.reactivex.Single
import login.LoginResult
import retrofit2.HttpException

/**
 * The default predicate accepts every HTTP code, so all HTTP errors are mapped.
 */
open class TvLoginFailure(
    val it: Throwable,
    val checkErrorCode: (Int) -> Boolean = { _ -> true }
) {
    fun toCompletable(): Completable = toResult().ignoreElement()

    open fun toResult(): Single<LoginResult> =
        if (it is HttpException && checkErrorCode.invoke(it.code())) {
            Single.error(LoginExceptionMapper.mapLoginExceptionByErrorCodeForTv
            (LoginExceptionMapper.getErrorResponse(this.it), this.it))
        } else {
            Single.error(this.it)
        }
}
