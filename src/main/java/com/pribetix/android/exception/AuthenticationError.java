/*
 * Unchecked exception that can be built with or without a detail message, which is passed to
 * RuntimeException.
 */
package com.pribetix.android.exception;

public class AuthenticationError extends RuntimeException {
    public AuthenticationError() {
    }

    public AuthenticationError(String detailMessage) {
        super(detailMessage);
    }
}
