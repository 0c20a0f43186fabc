/*
 * Wires a VideoTrackProvider for injection from a TrackFormatExtractor, a VideoSizeLimiter and a
 * VideoTrackProviderImpl.Factory. get() resolves the three from e_2 providers and passes them,
 * with the module, to the static provide method. That method calls VidioPlayerModule, gives the
 * result to b_2.c and returns it. The VideoSizeLimiter argument has the type supplied by the
 * VideoSizeLimiter factory in this package.
 */
package com.jalsafen.vidioplayer.di;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.VideoSizeLimiter;
import com.jalsafen.vidioplayer.internal.tracks.TrackFormatExtractor;
import com.jalsafen.vidioplayer.internal.tracks.VideoTrackProvider;
import com.jalsafen.vidioplayer.internal.tracks.VideoTrackProviderImpl;

import l6.b_2;

import p50.e_2;
import p50.f_2;

public final class VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory implements e_2<VideoTrackProvider> {
  private final VidioPlayerModule module;

  private final e_2<TrackFormatExtractor> trackFormatExtractorProvider;

  /**
   * Resolved on every get() call, so the limiter handed to the module is whatever this provider
   * yields at that moment.
   */
  private final e_2<VideoSizeLimiter> videoSizeLimiterProvider;

  private final e_2<VideoTrackProviderImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<TrackFormatExtractor> trackFormatExtractorProvider,
      e_2<VideoSizeLimiter> videoSizeLimiterProvider,
      e_2<VideoTrackProviderImpl.Factory> factoryProvider) {
    this.module = module;
    this.trackFormatExtractorProvider = trackFormatExtractorProvider;
    this.videoSizeLimiterProvider = videoSizeLimiterProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public VideoTrackProvider get() {
    return provideVideoTrackProvider$vidioplayer_release(module, trackFormatExtractorProvider.get(), videoSizeLimiterProvider.get(), factoryProvider.get());
  }

  /**
   * Here a_2 is b80.a_2, and each provider is wrapped by f_2.a before the constructor stores it.
   */
  public static VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      a_2<TrackFormatExtractor> trackFormatExtractorProvider,
      a_2<VideoSizeLimiter> videoSizeLimiterProvider,
      a_2<VideoTrackProviderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory(module, f_2.a(trackFormatExtractorProvider), f_2.a(videoSizeLimiterProvider), f_2.a(factoryProvider));
  }

  public static VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      e_2<TrackFormatExtractor> trackFormatExtractorProvider,
      e_2<VideoSizeLimiter> videoSizeLimiterProvider,
      e_2<VideoTrackProviderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideVideoTrackProvider$vidioplayer_releaseFactory(module, trackFormatExtractorProvider, videoSizeLimiterProvider, factoryProvider);
  }

  public static VideoTrackProvider provideVideoTrackProvider$vidioplayer_release(
      VidioPlayerModule module, TrackFormatExtractor trackFormatExtractor,
      VideoSizeLimiter videoSizeLimiter, VideoTrackProviderImpl.Factory factory) {
    VideoTrackProvider provider = module.provideVideoTrackProvider$vidioplayer_release(trackFormatExtractor, videoSizeLimiter, factory);
    // The local reference is returned after b_2.c, regardless of what that call returns.
    b_2.c(provider);
    return provider;
  }
}
