package com.jalsafen.vidioplayer.api.compose;

import com.jalsafen.vidioplayer.PlayerPlentyEventFlow;
import com.jalsafen.vidioplayer.api.MainVidioPlayer;
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlow;

import lw.a_2;

/**
 * This class does not implement a50.f_2, because the view model also needs a MainVidioPlayer that
 * the caller supplies at creation time.
 */
public final class HiltPlayerStatsViewModel_Factory {
  private final a50.f_2<PlayerPlentyEventFlow> plentyEventFlowProvider;

  private final a50.f_2<CpuUsageFlow> cpuUsageFlowProvider;

  private final a50.f_2<a_2> isMultiPlayerEnabledUseCaseProvider;

  public HiltPlayerStatsViewModel_Factory(
          a50.f_2<PlayerPlentyEventFlow> plentyEventFlowProvider,
          a50.f_2<CpuUsageFlow> cpuUsageFlowProvider,
          a50.f_2<a_2> isMultiPlayerEnabledUseCaseProvider) {
    this.plentyEventFlowProvider = plentyEventFlowProvider;
    this.cpuUsageFlowProvider = cpuUsageFlowProvider;
    this.isMultiPlayerEnabledUseCaseProvider = isMultiPlayerEnabledUseCaseProvider;
  }

  public static HiltPlayerStatsViewModel_Factory create(
          n70.a_2<PlayerPlentyEventFlow> plentyEventFlow,
          n70.a_2<CpuUsageFlow> cpuUsageFlow,
          n70.a_2<a_2> isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel_Factory(
            a50.g_2.a(plentyEventFlow),
            a50.g_2.a(cpuUsageFlow),
            a50.g_2.a(isMultiPlayerEnabledUseCase));
  }

  /**
   * The player comes first and is passed through as given. The other three arguments come from the
   * stored sources.
   */
  public static HiltPlayerStatsViewModel newInstance(
          MainVidioPlayer player,
          PlayerPlentyEventFlow plentyEventFlow,
          CpuUsageFlow cpuUsageFlow,
          a_2 isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel(
            player, plentyEventFlow, cpuUsageFlow, isMultiPlayerEnabledUseCase);
  }

  public static HiltPlayerStatsViewModel_Factory create(
          a50.f_2<PlayerPlentyEventFlow> plentyEventFlow,
          a50.f_2<CpuUsageFlow> cpuUsageFlow,
          a50.f_2<a_2> isMultiPlayerEnabledUseCase) {
    return new HiltPlayerStatsViewModel_Factory(
            plentyEventFlow, cpuUsageFlow, isMultiPlayerEnabledUseCase);
  }

  /**
   * Only the caller-supplied player differs between calls. Each call still reads the three sources
   * again and returns a new view model.
   */
  public HiltPlayerStatsViewModel get(MainVidioPlayer player) {
    return newInstance(
            player,
            plentyEventFlowProvider.get(),
            cpuUsageFlowProvider.get(),
            isMultiPlayerEnabledUseCaseProvider.get());
  }
}
