package com.jalsafen.vidioplayer.internal.persistence;

import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider;

import f60.e_2;

/**
 * Builds ForcedToL3Policy around a VidioMediaDrmProvider supplier, which is read anew on every
 * get().
 */
public final class ForcedToL3Policy_Factory implements e_2<ForcedToL3Policy> {
  private final e_2<VidioMediaDrmProvider> mediaDrmProvider;

  private ForcedToL3Policy_Factory(e_2<VidioMediaDrmProvider> mediaDrmProvider) {
    this.mediaDrmProvider = mediaDrmProvider;
  }

  @Override
  public ForcedToL3Policy get() {
    // Nothing is cached here, so repeated calls construct distinct policies.
    return newInstance(mediaDrmProvider.get());
  }

  public static ForcedToL3Policy_Factory create(e_2<VidioMediaDrmProvider> mediaDrmProvider) {
    return new ForcedToL3Policy_Factory(mediaDrmProvider);
  }

  public static ForcedToL3Policy newInstance(VidioMediaDrmProvider mediaDrmProvider) {
    return new ForcedToL3Policy(mediaDrmProvider);
  }
}
