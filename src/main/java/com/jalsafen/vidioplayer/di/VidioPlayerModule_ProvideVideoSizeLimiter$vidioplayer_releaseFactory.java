/*
 * Supplies a VideoSizeLimiter by handing a CurrentVideoHolder and a VideoSizeLimiterImpl.Factory
 * to VidioPlayerModule. get() resolves both from the Dagger providers held in its fields and
 * routes them through the static provide method, so get() and static callers share one path. The
 * two create overloads feed the same constructor, and one of them adapts javax.inject providers
 * first.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.api.CurrentVideoHolder;
import com.jalsafen.vidioplayer.internal.VideoSizeLimiter;
import com.jalsafen.vidioplayer.internal.VideoSizeLimiterImpl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory implements Provider<VideoSizeLimiter> {
  private final VidioPlayerModule module;

  private final Provider<CurrentVideoHolder> currentVideoHolderProvider;

  private final Provider<VideoSizeLimiterImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(
      VidioPlayerModule module, Provider<CurrentVideoHolder> currentVideoHolderProvider,
      Provider<VideoSizeLimiterImpl.Factory> factoryProvider) {
    this.module = module;
    this.currentVideoHolderProvider = currentVideoHolderProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Fetches the holder and the factory anew on every call and invokes the module each time; this
   * class holds no limiter of its own.
   */
  @Override
  public VideoSizeLimiter get() {
    return provideVideoSizeLimiter$vidioplayer_release(module, currentVideoHolderProvider.get(), factoryProvider.get());
  }

  /**
   * Each javax.inject.Provider is passed through Providers.asDaggerProvider so the constructor receives Provider.
   */
  public static VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<CurrentVideoHolder> currentVideoHolderProvider,
      javax.inject.Provider<VideoSizeLimiterImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(currentVideoHolderProvider), Providers.asDaggerProvider(factoryProvider));
  }

  /**
   * For callers that already hold dagger.internal.Provider values, which are stored without any
   * wrapping.
   */
  public static VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<CurrentVideoHolder> currentVideoHolderProvider,
      Provider<VideoSizeLimiterImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoSizeLimiter$vidioplayer_releaseFactory(module, currentVideoHolderProvider, factoryProvider);
  }

  /**
   * Shared by get() and static callers. The limiter is passed to Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static VideoSizeLimiter provideVideoSizeLimiter$vidioplayer_release(VidioPlayerModule module,
      CurrentVideoHolder currentVideoHolder, VideoSizeLimiterImpl.Factory factory) {
    VideoSizeLimiter limiter = module.provideVideoSizeLimiter$vidioplayer_release(currentVideoHolder, factory);
    // Throws NullPointerException if the module returned null, so get() never hands out null; the
    // same reference is then returned.
    Preconditions.checkNotNullFromProvides(limiter);
    return limiter;
  }
}
