package com.jalsafen.vidioplayer.internal.utils;

import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;

import ds.j_2;

import f60.e_2;

/**
 * This class is not an e_2 itself. RefreshableErrorManagerImpl_Factory_Impl forwards
 * RefreshableErrorManagerImpl.Factory.create() to get() here.
 */
public final class RefreshableErrorManagerImpl_Factory {
  private final e_2<j_2> playerConfigProvider;

  private final e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  private RefreshableErrorManagerImpl_Factory(e_2<j_2> playerConfigProvider,
      e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    this.playerConfigProvider = playerConfigProvider;
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
  }

  public RefreshableErrorManagerImpl get() {
    // Config and exclude policy are read on every call, in constructor-argument order, producing a
    // new manager each time.
    return newInstance(playerConfigProvider.get(), mediaCodecExcludePolicyProvider.get());
  }

  public static RefreshableErrorManagerImpl_Factory create(
      e_2<j_2> playerConfigProvider,
      e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    return new RefreshableErrorManagerImpl_Factory(playerConfigProvider, mediaCodecExcludePolicyProvider);
  }

  public static RefreshableErrorManagerImpl newInstance(j_2 playerConfig,
      MediaCodecExcludePolicy mediaCodecExcludePolicy) {
    return new RefreshableErrorManagerImpl(playerConfig, mediaCodecExcludePolicy);
  }
}
