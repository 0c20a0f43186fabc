/*
 * Creates AdViewabilityRateAssessor objects for a dependency-injection graph from an Android
 * Context, a PlayerEventFlow and a DispatcherProvider. Each get() resolves all three providers in
 * that order and hands the values to newInstance(), which constructs a new assessor. create()
 * builds the factory from the same three providers.
 */
package com.jalsafen.vidioplayer.internal.iab;

import android.content.Context;

import com.jalsafen.vidioplayer.PlayerEventFlow;

import dispatcher.DispatcherProvider;

import inject.Provider;

public final class AdViewabilityRateAssessor_Factory implements Provider<AdViewabilityRateAssessor> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerEventFlow> playerEventFlowProvider;

  /**
   * Supplies the DispatcherProvider that becomes the assessor's third constructor argument, named
   * dispatchers there.
   */
  private final Provider<DispatcherProvider> dispatchersProvider;

  public AdViewabilityRateAssessor_Factory(Provider<Context> contextProvider,
      Provider<PlayerEventFlow> playerEventFlowProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.contextProvider = contextProvider;
    this.playerEventFlowProvider = playerEventFlowProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public AdViewabilityRateAssessor get() {
    return newInstance(contextProvider.get(), playerEventFlowProvider.get(), dispatchersProvider.get());
  }

  public static AdViewabilityRateAssessor_Factory create(Provider<Context> contextProvider,
      Provider<PlayerEventFlow> playerEventFlowProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new AdViewabilityRateAssessor_Factory(contextProvider, playerEventFlowProvider, dispatchersProvider);
  }

  /**
   * Callers that hold the three values can build an assessor directly, bypassing the providers.
   */
  public static AdViewabilityRateAssessor newInstance(Context context,
      PlayerEventFlow playerEventFlow, DispatcherProvider dispatchers) {
    return new AdViewabilityRateAssessor(context, playerEventFlow, dispatchers);
  }
}
