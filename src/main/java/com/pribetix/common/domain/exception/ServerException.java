package com.pribetix.common.domain.exception;

import java.io.IOException;

/**
 * This throwable is a wrapper of a server problem.
 */
public final class ServerException extends IOException {
  /**
   * The message and the underlying cause are kept for callers to inspect.
   */
  public ServerException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
