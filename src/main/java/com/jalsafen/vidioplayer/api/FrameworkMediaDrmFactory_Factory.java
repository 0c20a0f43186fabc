/*
 * Supplies FrameworkMediaDrmFactory objects, which need no injected inputs. A single factory
 * instance, held by InstanceHolder and set up when that nested class is first loaded, returns a
 * new FrameworkMediaDrmFactory from every get().
 */
package com.jalsafen.vidioplayer.api;

import dagger.internal.Provider;

public final class FrameworkMediaDrmFactory_Factory implements Provider<FrameworkMediaDrmFactory> {
  @Override
  public FrameworkMediaDrmFactory get() {
    return newInstance();
  }

  public static FrameworkMediaDrmFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FrameworkMediaDrmFactory newInstance() {
    return new FrameworkMediaDrmFactory();
  }

  private static final class InstanceHolder {
    static final FrameworkMediaDrmFactory_Factory INSTANCE = new FrameworkMediaDrmFactory_Factory();
  }
}
