/*
 * Supplies PlayerTrackProvider objects to a dependency-injection graph: get() takes an i_2 from
 * the held provider and hands it to newInstance(), which constructs a new PlayerTrackProvider on
 * every call.
 */
package com.jalsafen.vidioplayer.internal;

import androidx.media3.exoplayer.trackselection.i_2;

import inject.Provider;

public final class PlayerTrackProvider_Factory implements Provider<PlayerTrackProvider> {
  private final Provider<i_2> trackSelectorProvider;

  public PlayerTrackProvider_Factory(Provider<i_2> trackSelectorProvider) {
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public PlayerTrackProvider get() {
    // The i_2 is fetched per call rather than stored, so each get() consults the provider anew.
    return newInstance(trackSelectorProvider.get());
  }

  public static PlayerTrackProvider_Factory create(
      Provider<i_2> trackSelectorProvider) {
    return new PlayerTrackProvider_Factory(trackSelectorProvider);
  }

  public static PlayerTrackProvider newInstance(i_2 trackSelector) {
    return new PlayerTrackProvider(trackSelector);
  }
}
