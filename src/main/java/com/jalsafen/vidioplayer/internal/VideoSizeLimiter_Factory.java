/*
 * Supplies VideoSizeLimiter objects through the javax.inject Provider interface, holding three
 * providers for the player config, forced-to-L3 policy and current video holder. Calling get
 * resolves those providers and passes the results to newInstance, which runs the constructor.
 */
package com.jalsafen.vidioplayer.internal;

import com.jalsafen.vidioplayer.api.CurrentVideoHolder;
import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy;
import javax.inject.Provider;

public final class VideoSizeLimiter_Factory implements Provider<VideoSizeLimiter> {
  private final Provider<VidioPlayerConfig> playerConfigProvider;

  private final Provider<ForcedToL3Policy> forcedToL3PolicyProvider;

  private final Provider<CurrentVideoHolder> currentVideoProvider;

  public VideoSizeLimiter_Factory(Provider<VidioPlayerConfig> playerConfigProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<CurrentVideoHolder> currentVideoProvider) {
    this.playerConfigProvider = playerConfigProvider;
    this.forcedToL3PolicyProvider = forcedToL3PolicyProvider;
    this.currentVideoProvider = currentVideoProvider;
  }

  @Override
  public VideoSizeLimiter get() {
    // Each call resolves all three providers, in constructor order, and builds a new limiter;
    // nothing is cached here.
    return newInstance(playerConfigProvider.get(), forcedToL3PolicyProvider.get(), currentVideoProvider.get());
  }

  /**
   * Only stores the providers; none is resolved until get is called.
   */
  public static VideoSizeLimiter_Factory create(
      Provider<VidioPlayerConfig> playerConfigProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<CurrentVideoHolder> currentVideoProvider) {
    return new VideoSizeLimiter_Factory(playerConfigProvider, forcedToL3PolicyProvider, currentVideoProvider);
  }

  /**
   * Builds from values already resolved, skipping the providers, and get delegates here.
   */
  public static VideoSizeLimiter newInstance(VidioPlayerConfig playerConfig,
      ForcedToL3Policy forcedToL3Policy, CurrentVideoHolder currentVideoHolder) {
    return new VideoSizeLimiter(playerConfig, forcedToL3Policy, currentVideoHolder);
  }
}
