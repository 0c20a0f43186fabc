package com.pribetix.identity.api.registration;

/**
 * Thrown when the given email is invalid.
 */
public final class InvalidEmailException extends IllegalArgumentException {
}
