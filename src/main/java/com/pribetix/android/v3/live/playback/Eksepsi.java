/*
 * Unchecked exception with no message whose only payload is the ErrorSource given at construction.
 */
package com.pribetix.android.v3.live.playback;

public final class Eksepsi extends RuntimeException {
  private final ErrorSource sauce;

  public Eksepsi(ErrorSource sauce) {
    super();
    this.sauce = sauce;
  }

  public final ErrorSource getSauce() {
    return this.sauce;
  }
}
