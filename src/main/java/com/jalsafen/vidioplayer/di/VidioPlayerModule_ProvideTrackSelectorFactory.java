/*
 * Builds the DefaultTrackSelector via VidioPlayerModule.provideTrackSelector from four providers:
 * Context, VidioPlayerConfig, ForcedToL3Policy and the current-video MutableStateFlow<Video>.
 * get() resolves them in that order and hands them to the static helper, which calls the module
 * and refuses a null selector. The flow object itself is passed, not its current value, so the
 * module receives the MutableStateFlow.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.jalsafen.vidioplayer.api.Video;
import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Builds the track selector from a Context, the VidioPlayerConfig, the ForcedToL3Policy and the
 * current-video MutableStateFlow.
 */
public final class VidioPlayerModule_ProvideTrackSelectorFactory implements Provider<DefaultTrackSelector> {
  private final VidioPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VidioPlayerConfig> configProvider;

  private final Provider<ForcedToL3Policy> forcedToL3PolicyProvider;

  /**
   * Same type as the one VidioPlayerModule_ProvideCurrentVideoStateFlowFactory supplies; whether
   * both see one flow instance depends on the component's binding, not on this class.
   */
  private final Provider<MutableStateFlow<Video>> currentVideoProvider;

  public VidioPlayerModule_ProvideTrackSelectorFactory(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<VidioPlayerConfig> configProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<MutableStateFlow<Video>> currentVideoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.forcedToL3PolicyProvider = forcedToL3PolicyProvider;
    this.currentVideoProvider = currentVideoProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // No value is cached; each call resolves all four providers and calls the module again.
    return provideTrackSelector(module, contextProvider.get(), configProvider.get(), forcedToL3PolicyProvider.get(), currentVideoProvider.get());
  }

  public static VidioPlayerModule_ProvideTrackSelectorFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider, Provider<VidioPlayerConfig> configProvider,
      Provider<ForcedToL3Policy> forcedToL3PolicyProvider,
      Provider<MutableStateFlow<Video>> currentVideoProvider) {
    return new VidioPlayerModule_ProvideTrackSelectorFactory(module, contextProvider, configProvider, forcedToL3PolicyProvider, currentVideoProvider);
  }

  public static DefaultTrackSelector provideTrackSelector(VidioPlayerModule instance,
      Context context, VidioPlayerConfig config, ForcedToL3Policy forcedToL3Policy,
      MutableStateFlow<Video> currentVideo) {
    DefaultTrackSelector trackSelector = instance.provideTrackSelector(context, config, forcedToL3Policy, currentVideo);
    // A null selector from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(trackSelector);
    return trackSelector;
  }
}
