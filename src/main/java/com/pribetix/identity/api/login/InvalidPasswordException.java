package com.pribetix.identity.api.login;

/**
 * Thrown when user input an invalid password.
 */
public final class InvalidPasswordException extends IllegalArgumentException {
}
