package com.pribetix.android.v2.verifyphone.presenter;

import com.pribetix.android.api.model.VerifyPhoneResponse;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/** The signed-in user's phone verification: check a code, send a new one. */
public interface PhoneVerificationApi {

    @Headers("Require-Authentication: true")
    @FormUrlEncoded
    @POST("/api/profile/phone/verify")
    Observable<VerifyPhoneResponse> verify(@Field("verification_code") String verificationCode);

    /** The reply as it came, so that a refusal (400: too many today) can be told apart. */
    @Headers("Require-Authentication: true")
    @POST("/api/profile/phone/send_verification_code")
    Observable<Response<VerifyPhoneResponse>> sendVerificationCode();
}
