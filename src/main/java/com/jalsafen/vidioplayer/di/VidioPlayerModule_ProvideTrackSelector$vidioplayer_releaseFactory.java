package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.n_2;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.VideoSizeLimiter;

import fs.c_2;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Produces the n_2 track selector that the subtitle track provider and video track selector
 * factories here take as input.
 */
public final class VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory implements e_2<n_2> {
  private final VidioPlayerModule module;

  private final e_2<VideoSizeLimiter> videoSizeLimiterProvider;

  private final e_2<c_2.a_2> trackSelectorProviderFactoryProvider;

  public VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(VidioPlayerModule module,
      e_2<VideoSizeLimiter> videoSizeLimiterProvider,
      e_2<c_2.a_2> trackSelectorProviderFactoryProvider) {
    this.module = module;
    this.videoSizeLimiterProvider = videoSizeLimiterProvider;
    this.trackSelectorProviderFactoryProvider = trackSelectorProviderFactoryProvider;
  }

  @Override
  public n_2 get() {
    // Builds a new n_2 on every call, because the providers and the module method are invoked
    // afresh each time.
    return provideTrackSelector$vidioplayer_release(module, videoSizeLimiterProvider.get(), trackSelectorProviderFactoryProvider.get());
  }

  /**
   * Takes a_2 providers and passes each through f_2.a to fit the e_2 fields.
   */
  public static VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, a_2<VideoSizeLimiter> videoSizeLimiterProvider,
      a_2<c_2.a_2> trackSelectorProviderFactoryProvider) {
    return new VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(module, f_2.a(videoSizeLimiterProvider), f_2.a(trackSelectorProviderFactoryProvider));
  }

  public static VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<VideoSizeLimiter> videoSizeLimiterProvider,
      e_2<c_2.a_2> trackSelectorProviderFactoryProvider) {
    return new VidioPlayerModule_ProvideTrackSelector$vidioplayer_releaseFactory(module, videoSizeLimiterProvider, trackSelectorProviderFactoryProvider);
  }

  /**
   * The module's result passes through b_2.c on every path before it is returned.
   */
  public static n_2 provideTrackSelector$vidioplayer_release(VidioPlayerModule module,
      VideoSizeLimiter videoSizeLimiter,
      c_2.a_2 trackSelectorProviderFactory) {
    n_2 trackSelector = module.provideTrackSelector$vidioplayer_release(videoSizeLimiter, trackSelectorProviderFactory);
    b_2.c(trackSelector);
    return trackSelector;
  }
}
