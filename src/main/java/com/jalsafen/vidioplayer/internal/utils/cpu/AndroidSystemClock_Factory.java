package com.jalsafen.vidioplayer.internal.utils.cpu;

import p50.e_2;

/**
 * create() returns one shared factory, but get() builds a new AndroidSystemClock every time.
 */
public final class AndroidSystemClock_Factory implements e_2<AndroidSystemClock> {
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
