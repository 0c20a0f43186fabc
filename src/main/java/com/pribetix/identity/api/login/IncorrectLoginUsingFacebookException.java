/*
 * Signals a failed Facebook login through one shared INSTANCE; the constructor is private.
 */
package com.pribetix.identity.api.login;

public final class IncorrectLoginUsingFacebookException extends Exception {
  public static final IncorrectLoginUsingFacebookException INSTANCE = new IncorrectLoginUsingFacebookException();

  private IncorrectLoginUsingFacebookException() {}
}
