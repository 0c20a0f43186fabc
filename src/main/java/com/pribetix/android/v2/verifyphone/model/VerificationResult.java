package com.pribetix.android.v2.verifyphone.model;

/** The outcome of a verify or resend request: whether it succeeded, its HTTP code and message. */
public class VerificationResult {
    public final boolean success;
    public final int code;
    public final String message;

    public VerificationResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
