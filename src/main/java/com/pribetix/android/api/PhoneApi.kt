package com.pribetix.android.api

import com.pribetix.platform.gateway.responses.PhoneApiResponse

import io.reactivex.b0_2

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PhoneApi {
    /**
     * Sends the code as a form-encoded verification_code field in a POST body.
     */
    @Headers("Require-Authentication: true")
    @FormUrlEncoded
    @POST("/api/profile/phone/verify")
    fun verifyVerificationCode(@Field("verification_code") verificationCode: String): b0_2<PhoneApiResponse>
}
