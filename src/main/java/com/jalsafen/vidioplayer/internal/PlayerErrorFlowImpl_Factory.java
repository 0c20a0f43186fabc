/*
 * Holds providers for a MediaCodecExcludePolicy and a CoroutineDispatchers and turns them into a
 * new PlayerErrorFlowImpl on each get(). The constructor is private, so instances come only from
 * the static create(). newInstance lets a caller skip the providers and pass the two values
 * directly.
 */
package com.jalsafen.vidioplayer.internal;

import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;


import coroutines.CoroutineDispatchers;

/**
 * This class does not implement dagger.internal.Provider. PlayerErrorFlowImpl_Factory_Impl adapts it to
 * PlayerErrorFlowImpl.Factory by forwarding create() to get().
 */
public final class PlayerErrorFlowImpl_Factory {
  private final dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  private final dagger.internal.Provider<CoroutineDispatchers> vidioDispatchersProvider;

  private PlayerErrorFlowImpl_Factory(dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider,
      dagger.internal.Provider<CoroutineDispatchers> vidioDispatchersProvider) {
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
    this.vidioDispatchersProvider = vidioDispatchersProvider;
  }

  public PlayerErrorFlowImpl get() {
    // The policy provider is queried before the dispatchers provider, because Java evaluates
    // arguments left to right. Both are resolved again on every call, so nothing is cached here.
    return newInstance(mediaCodecExcludePolicyProvider.get(), vidioDispatchersProvider.get());
  }

  public static PlayerErrorFlowImpl_Factory create(
      dagger.internal.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider,
      dagger.internal.Provider<CoroutineDispatchers> vidioDispatchersProvider) {
    return new PlayerErrorFlowImpl_Factory(mediaCodecExcludePolicyProvider, vidioDispatchersProvider);
  }

  public static PlayerErrorFlowImpl newInstance(MediaCodecExcludePolicy mediaCodecExcludePolicy,
      CoroutineDispatchers vidioDispatchers) {
    return new PlayerErrorFlowImpl(mediaCodecExcludePolicy, vidioDispatchers);
  }
}
