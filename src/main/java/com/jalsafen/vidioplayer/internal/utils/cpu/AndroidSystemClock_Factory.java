/*
 * Supplies AndroidSystemClock objects: create() returns one shared factory held in a lazily
 * initialized holder class, while get() and newInstance() build a new clock on every call.
 */
package com.jalsafen.vidioplayer.internal.utils.cpu;

import dagger.internal.Provider;

public final class AndroidSystemClock_Factory implements Provider<AndroidSystemClock> {
  @Override
  public AndroidSystemClock get() {
    return newInstance();
  }

  public static AndroidSystemClock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidSystemClock newInstance() {
    return new AndroidSystemClock();
  }

  private static final class InstanceHolder {
    static final AndroidSystemClock_Factory INSTANCE = new AndroidSystemClock_Factory();
  }
}
