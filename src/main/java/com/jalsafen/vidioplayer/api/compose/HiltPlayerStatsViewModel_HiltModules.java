/*
 * Groups two nested holders: an abstract bind that takes a HiltPlayerStatsViewModel.Factory, and
 * KeyModule, whose provide() always returns true.
 */
package com.jalsafen.vidioplayer.api.compose;

public final class HiltPlayerStatsViewModel_HiltModules {
  private HiltPlayerStatsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract Object bind(HiltPlayerStatsViewModel.Factory factory);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
