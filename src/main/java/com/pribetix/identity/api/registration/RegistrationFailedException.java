package com.pribetix.identity.api.registration;

/**
 * Thrown when the registration operation failed.
 */
public final class RegistrationFailedException extends Exception {
  /**
   * Keeps the underlying failure as the cause so callers can tell why registration failed.
   */
  public RegistrationFailedException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
