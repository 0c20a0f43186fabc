package com.pribetix.android.v4.api;

import com.pribetix.android.api.model.NewSmsVerificationRequest;
import com.pribetix.android.api.model.PhoneApiResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Metadata(bv = {1, 0, 3}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'J\u0012\u0010\u0007\u001a\u00020\b2\b\b\u0001\u0010\t\u001a\u00020\nH'J\u0018\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\f\u001a\u00020\rH'\u00a8\u0006\u000e"}, d2 = {"Lcom/pribetix/android/v4/api/NewPhoneApi;", "", "getSmsVerificationCode", "Lio/reactivex/Single;", "Lcom/pribetix/android/api/model/PhoneApiResponse;", "phone", "Lcom/pribetix/android/api/model/NewSmsVerificationRequest;", "sendEmailVerification", "Lio/reactivex/Completable;", "email", "", "verifyVerificationCode", "verificationCode", "", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public interface NewPhoneApi {
    @FormUrlEncoded
    @Headers({"Require-Authentication: true"})
    @POST("/api/confirmations")
    Completable sendEmailVerification(@Field("email") String email);

    @Headers({"Require-Authentication: true"})
    @POST("/api/profile/phone/send_verification_code")
    Single<PhoneApiResponse> getSmsVerificationCode(@Body NewSmsVerificationRequest newSmsVerificationRequest);

    @FormUrlEncoded
    @Headers({"Require-Authentication: true"})
    @POST("/api/profile/phone/verify")
    Single<PhoneApiResponse> verifyVerificationCode(@Field("verification_code") int verificationCode);
}
