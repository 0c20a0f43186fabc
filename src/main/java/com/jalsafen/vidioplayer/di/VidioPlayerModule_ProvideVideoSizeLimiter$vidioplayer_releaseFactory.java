package com.jalsafen.vidioplayer.di;

import b80.a_2;

import com.jalsafen.vidioplayer.api.CurrentVideoHolder;
import com.jalsafen.vidioplayer.internal.VideoSizeLimiter;
import com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Produces the VideoSizeLimiter that both the track selector factory and the video track provider
 * factory here consume.
 */
public final class VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory implements e_2<VideoSizeLimiter> {
  private final VidioPlayerModule module;

  private final e_2<CurrentVideoHolder> currentVideoHolderProvider;

  private final e_2<VideoSizeLimiterImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<CurrentVideoHolder> currentVideoHolderProvider,
      e_2<VideoSizeLimiterImpl.Factory> factoryProvider) {
    this.module = module;
    this.currentVideoHolderProvider = currentVideoHolderProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoSizeLimiter get() {
    // Nothing is cached. Each call fetches the holder and factory again and asks the module for a
    // new limiter.
    return provideVideoSizeLimiter$vidioplayer_release(module, currentVideoHolderProvider.get(), factoryProvider.get());
  }

  /**
   * Each a_2 provider is passed through f_2.a so the constructor receives e_2.
   */
  public static VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<CurrentVideoHolder> currentVideoHolderProvider,
      a_2<VideoSizeLimiterImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(module, f_2.a(currentVideoHolderProvider), f_2.a(factoryProvider));
  }

  public static VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<CurrentVideoHolder> currentVideoHolderProvider,
      e_2<VideoSizeLimiterImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(module, currentVideoHolderProvider, factoryProvider);
  }

  /**
   * Shared by get() and static callers. The limiter is passed to b_2.c before it is returned.
   */
  public static VideoSizeLimiter provideVideoSizeLimiter$vidioplayer_release(VidioPlayerModule module,
      CurrentVideoHolder currentVideoHolder, VideoSizeLimiterImpl.Factory factory) {
    VideoSizeLimiter limiter = module.provideVideoSizeLimiter$vidioplayer_release(currentVideoHolder, factory);
    b_2.c(limiter);
    return limiter;
  }
}
