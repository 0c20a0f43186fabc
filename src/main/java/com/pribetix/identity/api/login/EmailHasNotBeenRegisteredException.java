package com.pribetix.identity.api.login;

/**
 * Thrown when the given email has not been registered.
 */
public final class EmailHasNotBeenRegisteredException extends Exception {
  /**
   * Only this one instance exists. Its stack trace is captured at class initialisation, not at the
   * throw site.
   */
  public static final EmailHasNotBeenRegisteredException INSTANCE = new EmailHasNotBeenRegisteredException();

  private EmailHasNotBeenRegisteredException() {}
}
