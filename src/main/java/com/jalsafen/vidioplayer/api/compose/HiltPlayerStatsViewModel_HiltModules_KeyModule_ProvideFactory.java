/*
 * Exposes KeyModule.provide() as a Boolean provider through one shared instance. get() boxes true,
 * which Java turns into Boolean.TRUE each time.
 */
package com.jalsafen.vidioplayer.api.compose;

public final class HiltPlayerStatsViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override 
  public Boolean get() {
    return provide();
  }

  public static HiltPlayerStatsViewModel_HiltModules_KeyModule_ProvideFactory create(
          ) {
    return InstanceHolder.INSTANCE;
}

  public static boolean provide() {
    return HiltPlayerStatsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Uses the holder idiom: INSTANCE is built on the first create() call. JVM class initialization
   * makes that happen only once, even across threads.
   */
  private static final class InstanceHolder {
    static final HiltPlayerStatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HiltPlayerStatsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
