/*
 * Checked exception for a failed login, carrying a message and a cause.
 */
package com.pribetix.identity.api.login;

public final class LoginFailedException extends Exception {
  public LoginFailedException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
