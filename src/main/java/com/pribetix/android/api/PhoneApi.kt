/*
 * Retrofit call that posts a phone verification code as a form-encoded field to an authenticated
 * profile endpoint. The server's reply is returned as a Single.
 */
package com.pribetix.android.api

import com.pribetix.android.api.model.PhoneApiResponse

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PhoneApi {
    @Headers("Require-Authentication: true")
    @FormUrlEncoded
    @POST("/api/profile/phone/verify")
    fun verifyVerificationCode(@Field("verification_code") verificationCode: String): Single<PhoneApiResponse>
}
