package com.jalsafen.vidioplayer.internal;

import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;

import f60.e_2;

import k40.k_2;

/**
 * This class does not implement e_2. PlayerErrorFlowImpl_Factory_Impl adapts it to
 * PlayerErrorFlowImpl.Factory by forwarding create() to get().
 */
public final class PlayerErrorFlowImpl_Factory {
  private final e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  private final e_2<k_2> vidioDispatchersProvider;

  private PlayerErrorFlowImpl_Factory(e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider,
      e_2<k_2> vidioDispatchersProvider) {
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
    this.vidioDispatchersProvider = vidioDispatchersProvider;
  }

  public PlayerErrorFlowImpl get() {
    // Both suppliers are read on every call, so each call returns a new flow.
    return newInstance(mediaCodecExcludePolicyProvider.get(), vidioDispatchersProvider.get());
  }

  public static PlayerErrorFlowImpl_Factory create(
      e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider,
      e_2<k_2> vidioDispatchersProvider) {
    return new PlayerErrorFlowImpl_Factory(mediaCodecExcludePolicyProvider, vidioDispatchersProvider);
  }

  public static PlayerErrorFlowImpl newInstance(MediaCodecExcludePolicy mediaCodecExcludePolicy,
      k_2 vidioDispatchers) {
    return new PlayerErrorFlowImpl(mediaCodecExcludePolicy, vidioDispatchers);
  }
}
