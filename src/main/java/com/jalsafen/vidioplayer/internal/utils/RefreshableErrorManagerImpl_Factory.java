/*
 * Combines a VidioPlayerConfig and a MediaCodecExcludePolicy, each taken from its own provider,
 * into a new RefreshableErrorManagerImpl. The constructor is private, so the factory is reached
 * through create(). Its get() then reads both providers and calls newInstance.
 */
package com.jalsafen.vidioplayer.internal.utils;

import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;


/**
 * This class is not an dagger.internal.Provider itself. RefreshableErrorManagerImpl_Factory_Impl forwards
 * RefreshableErrorManagerImpl.Factory.create() to get() here.
 */
public final class RefreshableErrorManagerImpl_Factory {
  private final dagger.internal.Provider<VidioPlayerConfig> playerConfigProvider;

  private final dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  private RefreshableErrorManagerImpl_Factory(dagger.internal.Provider<VidioPlayerConfig> playerConfigProvider,
      dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    this.playerConfigProvider = playerConfigProvider;
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
  }

  public RefreshableErrorManagerImpl get() {
    // The config provider is read before the policy provider. Both are read on every call, so each
    // manager receives whatever the providers return at that moment rather than values captured
    // when the factory was created.
    return newInstance(playerConfigProvider.get(), mediaCodecExcludePolicyProvider.get());
  }

  public static RefreshableErrorManagerImpl_Factory create(
      dagger.internal.Provider<VidioPlayerConfig> playerConfigProvider,
      dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    return new RefreshableErrorManagerImpl_Factory(playerConfigProvider, mediaCodecExcludePolicyProvider);
  }

  public static RefreshableErrorManagerImpl newInstance(VidioPlayerConfig playerConfig,
      MediaCodecExcludePolicy mediaCodecExcludePolicy) {
    return new RefreshableErrorManagerImpl(playerConfig, mediaCodecExcludePolicy);
  }
}
