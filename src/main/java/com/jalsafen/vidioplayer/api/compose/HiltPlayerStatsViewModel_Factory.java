/*
 * Produces HiltPlayerStatsViewModel objects from three stored providers plus a MainVidioPlayer
 * given on each call. get(player) fills the other three constructor arguments from the providers,
 * in the order newInstance expects, and puts the player first.
 */
package com.jalsafen.vidioplayer.api.compose;

import com.jalsafen.vidioplayer.PlayerPlentyEventFlow;
import com.jalsafen.vidioplayer.api.MainVidioPlayer;
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlow;

import lw.a_2;

/**
 * This class does not implement dagger.internal.Provider, because the view model also needs a MainVidioPlayer that
 * the caller supplies at creation time.
 */
public final class HiltPlayerStatsViewModel_Factory {
  private final dagger.internal.Provider<PlayerPlentyEventFlow> plentyEventFlowProvider;

  private final dagger.internal.Provider<CpuUsageFlow> cpuUsageFlowProvider;

  /**
   * Kept third in the constructor and in both create overloads, matching the last parameter of
   * newInstance.
   */
  private final dagger.internal.Provider<a_2> isMultiPlayerEnabledUseCaseProvider;

  public HiltPlayerStatsViewModel_Factory(
          dagger.internal.Provider<PlayerPlentyEventFlow> plentyEventFlowProvider,
          dagger.internal.Provider<CpuUsageFlow> cpuUsageFlowProvider,
          dagger.internal.Provider<a_2> isMultiPlayerEnabledUseCaseProvider) {
    this.plentyEventFlowProvider = plentyEventFlowProvider;
    this.cpuUsageFlowProvider = cpuUsageFlowProvider;
    this.isMultiPlayerEnabledUseCaseProvider = isMultiPlayerEnabledUseCaseProvider;
  }

  public static HiltPlayerStatsViewModel_Factory create(
          javax.inject.Provider<PlayerPlentyEventFlow> plentyEventFlow,
          javax.inject.Provider<CpuUsageFlow> cpuUsageFlow,
          javax.inject.Provider<a_2> isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel_Factory(
            dagger.internal.Providers.asDaggerProvider(plentyEventFlow),
            dagger.internal.Providers.asDaggerProvider(cpuUsageFlow),
            dagger.internal.Providers.asDaggerProvider(isMultiPlayerEnabledUseCase));
  }

  /**
   * The player comes first and the three provider-backed values follow. get(player) relies on this
   * order when it forwards its arguments.
   */
  public static HiltPlayerStatsViewModel newInstance(
          MainVidioPlayer player,
          PlayerPlentyEventFlow plentyEventFlow,
          CpuUsageFlow cpuUsageFlow,
          a_2 isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel(
            player, plentyEventFlow, cpuUsageFlow, isMultiPlayerEnabledUseCase);
  }

  /**
   * Stores the given dagger providers as they are, without the asDaggerProvider step that the
   * javax overload applies.
   */
  public static HiltPlayerStatsViewModel_Factory create(
          dagger.internal.Provider<PlayerPlentyEventFlow> plentyEventFlow,
          dagger.internal.Provider<CpuUsageFlow> cpuUsageFlow,
          dagger.internal.Provider<a_2> isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel_Factory(
            plentyEventFlow, cpuUsageFlow, isMultiPlayerEnabledUseCase);
  }

  /**
   * Each call builds a new view model and reads each of the three providers once. The player is
   * forwarded unchanged, with no check of its own here.
   */
  public HiltPlayerStatsViewModel get(MainVidioPlayer player) {
    return newInstance(
            player,
            plentyEventFlowProvider.get(),
            cpuUsageFlowProvider.get(),
            isMultiPlayerEnabledUseCaseProvider.get());
  }
}
