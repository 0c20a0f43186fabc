/*
 * Wires a SubtitleTrackProvider for injection. get() pulls a TrackFormatExtractor, an n_2 and a
 * SubtitleTrackProviderImpl.Factory from the stored e_2 providers and hands them, with the module,
 * to the static provide method. That method asks VidioPlayerModule for the provider, passes it to
 * b_2.c and then returns it, so get() and static callers share one path. The two create overloads
 * differ only in the provider type they accept, and both end at the same constructor.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.n_2;

import b80.a_2;

import com.jalsafen.vidioplayer.internal.tracks.SubtitleTrackProvider;
import com.jalsafen.vidioplayer.internal.tracks.SubtitleTrackProviderImpl;
import com.jalsafen.vidioplayer.internal.tracks.TrackFormatExtractor;

import l6.b_2;

import p50.e_2;
import p50.f_2;

public final class VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory implements e_2<SubtitleTrackProvider> {
  private final VidioPlayerModule module;

  private final e_2<TrackFormatExtractor> trackFormatExtractorProvider;

  /**
   * Typed n_2 while the module parameter it feeds is named trackSelector; the value is passed on
   * unchanged.
   */
  private final e_2<n_2> trackSelectorProvider;

  private final e_2<SubtitleTrackProviderImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory(
      VidioPlayerModule module,
      e_2<TrackFormatExtractor> trackFormatExtractorProvider,
      e_2<n_2> trackSelectorProvider, e_2<SubtitleTrackProviderImpl.Factory> factoryProvider) {
    this.module = module;
    this.trackFormatExtractorProvider = trackFormatExtractorProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Resolves all three dependencies and calls the module again on each invocation, so nothing is
   * cached in this class; any reuse depends on the providers and the module.
   */
  @Override
  public SubtitleTrackProvider get() {
    return provideSubtitleTrackProvider$vidioplayer_release(module, trackFormatExtractorProvider.get(), trackSelectorProvider.get(), factoryProvider.get());
  }

  /**
   * Accepts b80 a_2 providers and wraps each one with f_2.a so the constructor receives e_2
   * values; the module is stored as given.
   */
  public static VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      a_2<TrackFormatExtractor> trackFormatExtractorProvider,
      a_2<n_2> trackSelectorProvider,
      a_2<SubtitleTrackProviderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory(module, f_2.a(trackFormatExtractorProvider), f_2.a(trackSelectorProvider), f_2.a(factoryProvider));
  }

  public static VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      e_2<TrackFormatExtractor> trackFormatExtractorProvider,
      e_2<n_2> trackSelectorProvider,
      e_2<SubtitleTrackProviderImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideSubtitleTrackProvider$vidioplayer_releaseFactory(module, trackFormatExtractorProvider, trackSelectorProvider, factoryProvider);
  }

  public static SubtitleTrackProvider provideSubtitleTrackProvider$vidioplayer_release(
      VidioPlayerModule module,
      TrackFormatExtractor trackFormatExtractor, n_2 trackSelector,
      SubtitleTrackProviderImpl.Factory factory) {
    SubtitleTrackProvider provider = module.provideSubtitleTrackProvider$vidioplayer_release(trackFormatExtractor, trackSelector, factory);
    // The result is handed to b_2.c, but the method returns the local reference, not anything
    // b_2.c might return.
    b_2.c(provider);
    return provider;
  }
}
