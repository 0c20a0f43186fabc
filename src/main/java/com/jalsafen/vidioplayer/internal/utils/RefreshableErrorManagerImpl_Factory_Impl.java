/*
 * Presents RefreshableErrorManagerImpl_Factory as a RefreshableErrorManagerImpl.Factory: the
 * no-argument create() forwards to the delegate's get(), so every call returns a newly built
 * manager. The two static methods each wrap a new adapter in an InstanceFactory. They differ only
 * in whether the returned provider is typed as dagger.internal.Provider or javax.inject.Provider.
 */
package com.jalsafen.vidioplayer.internal.utils;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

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

  public static dagger.internal.Provider<RefreshableErrorManagerImpl.Factory> createFactoryProvider(
      RefreshableErrorManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new RefreshableErrorManagerImpl_Factory_Impl(delegateFactory));
  }

  public static Provider<RefreshableErrorManagerImpl.Factory> create(
      RefreshableErrorManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new RefreshableErrorManagerImpl_Factory_Impl(delegateFactory));
  }
}
