package com.pribetix.platform.gateway

import com.pribetix.platform.gateway.responses.VoucherErrorResponse
import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import io.reactivex.Single
import retrofit2.HttpException

private val errorAdapter = Moshi.Builder().build().adapter(VoucherErrorResponse::class.java)

/**
 * Turns an HTTP error whose body is a voucher error into the error [toError] makes of it; other
 * errors, and bodies that are not one, pass through unchanged.
 */
internal fun <T> Single<T>.handleErrorResponse(toError: (VoucherErrorResponse) -> Throwable): Maybe<T> =
    onErrorResumeNext { error: Throwable ->
        val body = (error as? HttpException)?.response()?.errorBody()?.string()
        val response = body?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
        Single.error(response?.let(toError) ?: error)
    }.toMaybe()
