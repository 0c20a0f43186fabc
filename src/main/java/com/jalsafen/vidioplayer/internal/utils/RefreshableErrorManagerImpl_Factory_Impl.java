package com.jalsafen.vidioplayer.internal.utils;

import f60.c_2;
import f60.e_2;

import t80.a_2;

/**
 * Adapter to RefreshableErrorManagerImpl.Factory. The constructor is package-private, so outside
 * this package the static methods are the entry points.
 */
public final class RefreshableErrorManagerImpl_Factory_Impl implements RefreshableErrorManagerImpl.Factory {
  private final RefreshableErrorManagerImpl_Factory delegateFactory;

  RefreshableErrorManagerImpl_Factory_Impl(
      RefreshableErrorManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RefreshableErrorManagerImpl create() {
    return delegateFactory.get();
  }

  /**
   * Identical to create() below apart from the declared return type.
   */
  public static e_2<RefreshableErrorManagerImpl.Factory> createFactoryProvider(
      RefreshableErrorManagerImpl_Factory delegateFactory) {
    return c_2.a(new RefreshableErrorManagerImpl_Factory_Impl(delegateFactory));
  }

  public static a_2<RefreshableErrorManagerImpl.Factory> create(
      RefreshableErrorManagerImpl_Factory delegateFactory) {
    return c_2.a(new RefreshableErrorManagerImpl_Factory_Impl(delegateFactory));
  }
}
