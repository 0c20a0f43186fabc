/*
 * Yields a PlayerTrackSelector by passing a TrackSelector, a VideoTrackProvider and a
 * SubtitleTrackProvider to VidioPlayerModule.providePlayerTrackSelector$vidioplayer_release. Its
 * fields are Factory values, and their get() is called only when this class's own get() runs, in
 * the order track selector, video, subtitle. One create overload takes Provider values and wraps
 * each with Factories.asFactory. The other stores Factory values as given, and both reach the same
 * constructor.
 */
package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.trackselection.TrackSelector;

import b80.Provider;

import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.tracks.SubtitleTrackProvider;
import com.jalsafen.vidioplayer.internal.tracks.VideoTrackProvider;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

public final class VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory implements Factory<PlayerTrackSelector> {
  private final VidioPlayerModule module;

  private final Factory<TrackSelector> trackSelectorProvider;

  /**
   * Despite its name, this field is a Factory<VideoTrackProvider> whose get() yields the
   * VideoTrackProvider itself. The same holds for subtitleTrackProvider.
   */
  private final Factory<VideoTrackProvider> videoTrackProvider;

  private final Factory<SubtitleTrackProvider> subtitleTrackProvider;

  public VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory(
      VidioPlayerModule module, Factory<TrackSelector> trackSelectorProvider,
      Factory<VideoTrackProvider> videoTrackProvider,
      Factory<SubtitleTrackProvider> subtitleTrackProvider) {
    this.module = module;
    this.trackSelectorProvider = trackSelectorProvider;
    this.videoTrackProvider = videoTrackProvider;
    this.subtitleTrackProvider = subtitleTrackProvider;
  }

  @Override
  public PlayerTrackSelector get() {
    // No result is kept, so every get() asks all three factories again and calls the module again.
    return providePlayerTrackSelector$vidioplayer_release(module, trackSelectorProvider.get(), videoTrackProvider.get(), subtitleTrackProvider.get());
  }

  /**
   * The b80.Provider arguments are converted with Factories.asFactory, so the fields stay
   * Factory-typed.
   */
  public static VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<TrackSelector> trackSelectorProvider,
      Provider<VideoTrackProvider> videoTrackProvider,
      Provider<SubtitleTrackProvider> subtitleTrackProvider) {
    return new VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory(module, Factories.asFactory(trackSelectorProvider), Factories.asFactory(videoTrackProvider), Factories.asFactory(subtitleTrackProvider));
  }

  /**
   * Overload for callers already holding Factory values. They are stored without conversion.
   */
  public static VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Factory<TrackSelector> trackSelectorProvider,
      Factory<VideoTrackProvider> videoTrackProvider,
      Factory<SubtitleTrackProvider> subtitleTrackProvider) {
    return new VidioPlayerModule_ProvidePlayerTrackSelector$vidioplayer_releaseFactory(module, trackSelectorProvider, videoTrackProvider, subtitleTrackProvider);
  }

  public static PlayerTrackSelector providePlayerTrackSelector$vidioplayer_release(
      VidioPlayerModule instance, TrackSelector trackSelector, VideoTrackProvider videoTrackProvider,
      SubtitleTrackProvider subtitleTrackProvider) {
    // The module receives the resolved values in the order track selector, video provider,
    // subtitle provider. The result then goes through Preconditions.checkNotNullFromProvides
    // before it is returned.
    PlayerTrackSelector selector = instance.providePlayerTrackSelector$vidioplayer_release(trackSelector, videoTrackProvider, subtitleTrackProvider);
    Preconditions.checkNotNullFromProvides(selector);
    return selector;
  }
}
