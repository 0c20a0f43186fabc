/*
 * Checked throwable that carries a detail message; initCause just delegates to the Throwable
 * implementation.
 */
package com.pribetix.android.v3.commons;

public class SurpressedException extends Throwable {

  public SurpressedException(String detailMessage) {
    super(detailMessage);
  }

  @Override public Throwable initCause(Throwable cause) {
    return super.initCause(cause);
  }
}
