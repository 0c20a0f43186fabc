/*
 * Supplies VidioAdViewDelegator objects through one shared, dependency-free factory; each get() or
 * newInstance() builds a new delegator.
 */
package com.jalsafen.vidioplayer.internal.ads;

import dagger.internal.Provider;

public final class VidioAdViewDelegator_Factory implements Provider<VidioAdViewDelegator> {
  @Override
  public VidioAdViewDelegator get() {
    return newInstance();
  }

  public static VidioAdViewDelegator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VidioAdViewDelegator newInstance() {
    return new VidioAdViewDelegator();
  }

  /**
   * The holder class is loaded on the first create() call, so the JVM builds INSTANCE lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final VidioAdViewDelegator_Factory INSTANCE = new VidioAdViewDelegator_Factory();
  }
}
