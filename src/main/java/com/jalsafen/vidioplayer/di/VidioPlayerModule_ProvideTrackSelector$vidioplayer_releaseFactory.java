package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.jalsafen.vidioplayer.internal.VideoSizeLimiter;

import fs.c_2;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Produces the DefaultTrackSelector track selector that the subtitle track provider and video track selector
 * factories here take as input.
 */
public final class VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory implements Provider<DefaultTrackSelector> {
  private final VidioPlayerModule module;

  private final Provider<VideoSizeLimiter> videoSizeLimiterProvider;

  private final Provider<c_2.a_2> trackSelectorProviderFactoryProvider;

  public VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(VidioPlayerModule module,
      Provider<VideoSizeLimiter> videoSizeLimiterProvider,
      Provider<c_2.a_2> trackSelectorProviderFactoryProvider) {
    this.module = module;
    this.videoSizeLimiterProvider = videoSizeLimiterProvider;
    this.trackSelectorProviderFactoryProvider = trackSelectorProviderFactoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Builds a new DefaultTrackSelector on every call, because the providers and the module method are invoked
    // afresh each time.
    return provideTrackSelector$vidioplayer_release(module, videoSizeLimiterProvider.get(), trackSelectorProviderFactoryProvider.get());
  }

  /**
   * Takes javax.inject.Provider providers and passes each through Providers.asDaggerProvider to fit the Provider fields.
   */
  public static VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, javax.inject.Provider<VideoSizeLimiter> videoSizeLimiterProvider,
      javax.inject.Provider<c_2.a_2> trackSelectorProviderFactoryProvider) {
    return new VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(module, Providers.asDaggerProvider(videoSizeLimiterProvider), Providers.asDaggerProvider(trackSelectorProviderFactoryProvider));
  }

  public static VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<VideoSizeLimiter> videoSizeLimiterProvider,
      Provider<c_2.a_2> trackSelectorProviderFactoryProvider) {
    return new VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(module, videoSizeLimiterProvider, trackSelectorProviderFactoryProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides on every path before it is returned.
   */
  public static DefaultTrackSelector provideTrackSelector$vidioplayer_release(VidioPlayerModule module,
      VideoSizeLimiter videoSizeLimiter,
      c_2.a_2 trackSelectorProviderFactory) {
    DefaultTrackSelector trackSelector = module.provideTrackSelector$vidioplayer_release(videoSizeLimiter, trackSelectorProviderFactory);
    Preconditions.checkNotNullFromProvides(trackSelector);
    return trackSelector;
  }
}
