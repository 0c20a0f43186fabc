package com.pribetix.android.v4.marketing.presentation;

/**
 * Expected error whose message is shown to the user by the marketing screen
 */
public final class MarketingContract$MarketingException extends Throwable {

  /**
   * Extends Throwable directly, so catch (Exception) blocks do not catch it.
   */
  public MarketingContract$MarketingException(String message) {
    super(message);
  }
}
