/*
 * Turns an ad SDK error event into a throwable whose message is a stage label followed by the
 * event's error. The private constructor allows only the two nested subclasses.
 */
package com.jalsafen.videoplayer2;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public abstract class AdsError extends Throwable {

  private AdsError(String message, AdErrorEvent event) {
    super(message + " " + event.getError());
  }

  public static final class InitError extends AdsError {
    public InitError(AdErrorEvent event) {
      super("Init", event);
    }
  }

  public static final class LoadError extends AdsError {
    public LoadError(AdErrorEvent event) {
      super("Load", event);
    }
  }

}
