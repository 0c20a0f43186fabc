/*
 * Marks an I/O failure as network-related; the no-argument form carries neither message nor cause.
 */
package com.pribetix.common.domain.exception;

import java.io.IOException;

/**
 * Thrown wrapper for I/O error.
 */
public final class NetworkException extends IOException {
  public NetworkException() {
    this(null, null);
  }

  public NetworkException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
