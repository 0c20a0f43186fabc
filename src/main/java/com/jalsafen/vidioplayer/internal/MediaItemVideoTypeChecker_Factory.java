/*
 * Hands out MediaItemVideoTypeChecker objects through one shared factory that a holder class
 * creates on first use.
 */
package com.jalsafen.vidioplayer.internal;

import dagger.internal.Provider;

public final class MediaItemVideoTypeChecker_Factory implements Provider<MediaItemVideoTypeChecker> {
  @Override
  public MediaItemVideoTypeChecker get() {
    // Each get() builds a new checker; only the factory itself is shared.
    return newInstance();
  }

  public static MediaItemVideoTypeChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaItemVideoTypeChecker newInstance() {
    return new MediaItemVideoTypeChecker();
  }

  /**
   * JVM class initialization runs once, on the first create() call, so the shared factory is made
   * a single time without explicit locking.
   */
  private static final class InstanceHolder {
    static final MediaItemVideoTypeChecker_Factory INSTANCE = new MediaItemVideoTypeChecker_Factory();
  }
}
