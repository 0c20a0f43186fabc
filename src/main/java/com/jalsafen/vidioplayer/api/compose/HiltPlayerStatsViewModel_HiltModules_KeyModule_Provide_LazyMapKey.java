/*
 * Holds the view model's full class name as text, the same string that the BindsModule key class
 * holds.
 */
package com.jalsafen.vidioplayer.api.compose;

public final class HiltPlayerStatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.jalsafen.vidioplayer.api.compose.HiltPlayerStatsViewModel";

  static HiltPlayerStatsViewModel keepFieldType;
}
