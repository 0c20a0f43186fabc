/*
 * Builds a ForcedToL3Policy around a VidioMediaDrmProvider obtained from an injected provider.
 * Each get() fetches that value and constructs a new policy. newInstance performs the same
 * construction for a caller that already holds the VidioMediaDrmProvider, and get() itself routes
 * through it.
 */
package com.jalsafen.vidioplayer.internal.persistence;

import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider;


public final class ForcedToL3Policy_Factory implements dagger.internal.Provider<ForcedToL3Policy> {
  private final dagger.internal.Provider<VidioMediaDrmProvider> mediaDrmProvider;

  private ForcedToL3Policy_Factory(dagger.internal.Provider<VidioMediaDrmProvider> mediaDrmProvider) {
    this.mediaDrmProvider = mediaDrmProvider;
  }

  @Override
  public ForcedToL3Policy get() {
    return newInstance(mediaDrmProvider.get());
  }

  public static ForcedToL3Policy_Factory create(dagger.internal.Provider<VidioMediaDrmProvider> mediaDrmProvider) {
    return new ForcedToL3Policy_Factory(mediaDrmProvider);
  }

  public static ForcedToL3Policy newInstance(VidioMediaDrmProvider mediaDrmProvider) {
    return new ForcedToL3Policy(mediaDrmProvider);
  }
}
