/*
 * Exposes a PlayerErrorFlowImpl_Factory through the PlayerErrorFlowImpl.Factory interface, where
 * create() forwards to the delegate's get() and so yields a new PlayerErrorFlowImpl each call.
 * Both static methods wrap a new adapter in an InstanceFactory. They differ only in the declared
 * provider type, dagger.internal.Provider versus javax.inject.Provider.
 */
package com.jalsafen.vidioplayer.internal;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PlayerErrorFlowImpl_Factory_Impl implements PlayerErrorFlowImpl.Factory {
  private final PlayerErrorFlowImpl_Factory delegateFactory;

  PlayerErrorFlowImpl_Factory_Impl(PlayerErrorFlowImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlayerErrorFlowImpl create() {
    return delegateFactory.get();
  }

  public static dagger.internal.Provider<PlayerErrorFlowImpl.Factory> createFactoryProvider(
      PlayerErrorFlowImpl_Factory delegateFactory) {
    return InstanceFactory.create(new PlayerErrorFlowImpl_Factory_Impl(delegateFactory));
  }

  public static Provider<PlayerErrorFlowImpl.Factory> create(
      PlayerErrorFlowImpl_Factory delegateFactory) {
    return InstanceFactory.create(new PlayerErrorFlowImpl_Factory_Impl(delegateFactory));
  }
}
