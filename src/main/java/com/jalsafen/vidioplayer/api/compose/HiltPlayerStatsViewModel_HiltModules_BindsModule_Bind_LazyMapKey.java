/*
 * Stores the view model's full class name as text. The string is not derived from the class, so it
 * must be edited by hand if that class is renamed or moved.
 */
package com.jalsafen.vidioplayer.api.compose;

public final class HiltPlayerStatsViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "com.jalsafen.vidioplayer.api.compose.HiltPlayerStatsViewModel";

  static HiltPlayerStatsViewModel keepFieldType;
}
