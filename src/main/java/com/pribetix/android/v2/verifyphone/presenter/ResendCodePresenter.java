package com.pribetix.android.v2.verifyphone.presenter;

import com.google.gson.Gson;
import com.pribetix.android.api.model.VerifyPhoneResponse;
import com.pribetix.android.v2.verifyphone.model.VerificationResult;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Asks for a new code by SMS; the result carries the server's code and message. An expired session
 * (401) is an error, so the screen offers to sign in again.
 */
public class ResendCodePresenter {
    private final PhoneVerificationApi api;

    public ResendCodePresenter(PhoneVerificationApi api) {
        this.api = api;
    }

    public Observable<VerificationResult> resend() {
        return api.sendVerificationCode().map(ResendCodePresenter::resultOf);
    }

    private static VerificationResult resultOf(Response<VerifyPhoneResponse> response) {
        if (response.code() == 401) throw new HttpException(response);
        VerifyPhoneResponse body = response.body();
        if (body == null) {
            try {
                body = new Gson().fromJson(response.errorBody().string(), VerifyPhoneResponse.class);
            } catch (Exception unreadable) {
                body = null;
            }
        }
        return new VerificationResult(response.isSuccessful(), response.code(), body == null ? response.message() : body.message);
    }
}
