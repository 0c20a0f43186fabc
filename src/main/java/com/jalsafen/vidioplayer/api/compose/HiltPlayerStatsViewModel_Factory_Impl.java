/*
 * Adapts HiltPlayerStatsViewModel_Factory to the HiltPlayerStatsViewModel.Factory interface. Code
 * that holds only that interface can then create a view model by passing a MainVidioPlayer, and
 * each create call forwards to the delegate's get(player).
 */
package com.jalsafen.vidioplayer.api.compose;

import com.jalsafen.vidioplayer.api.MainVidioPlayer;


public final class HiltPlayerStatsViewModel_Factory_Impl implements HiltPlayerStatsViewModel.Factory {
  private final HiltPlayerStatsViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside this package obtains an instance only through the two static
   * methods below.
   */
  HiltPlayerStatsViewModel_Factory_Impl(HiltPlayerStatsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override 
  public HiltPlayerStatsViewModel create(MainVidioPlayer player) {
    // Keeps no state of its own: every call returns the new view model the delegate builds for
    // this player.
    return delegateFactory.get(player);
  }

  /**
   * Both methods wrap a new Impl around the same delegate via InstanceFactory.create. They differ only in
   * declared return type.
   */
  public static dagger.internal.Provider<HiltPlayerStatsViewModel.Factory> createFactoryProvider(
          HiltPlayerStatsViewModel_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(
            new HiltPlayerStatsViewModel_Factory_Impl(delegateFactory));
  }

  public static javax.inject.Provider<HiltPlayerStatsViewModel.Factory> create(
          HiltPlayerStatsViewModel_Factory delegateFactory) {
    return dagger.internal.InstanceFactory.create(
            new HiltPlayerStatsViewModel_Factory_Impl(delegateFactory));
  }
}
