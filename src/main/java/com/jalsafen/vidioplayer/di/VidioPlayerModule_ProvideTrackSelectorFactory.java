package com.jalsafen.vidioplayer.di;

import checks.ProvisionChecks;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.i_2;

import com.jalsafen.vidioplayer.api.Video;
import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy;

import inject.InstanceProvider;

import flow.MutableStateHolder;

/**
 * Builds the track selector from a Context, the VidioPlayerConfig, the ForcedToL3Policy and the
 * current-video MutableStateHolder.
 */
public final class VidioPlayerModule_ProvideTrackSelectorFactory implements InstanceProvider<i_2> {
  private final VidioPlayerModule module;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<VidioPlayerConfig> configProvider;

  private final InstanceProvider<ForcedToL3Policy> forcedToL3PolicyProvider;

  private final InstanceProvider<MutableStateHolder<Video>> currentVideoProvider;

  public VidioPlayerModule_ProvideTrackSelectorFactory(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<VidioPlayerConfig> configProvider,
      InstanceProvider<ForcedToL3Policy> forcedToL3PolicyProvider,
      InstanceProvider<MutableStateHolder<Video>> currentVideoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.forcedToL3PolicyProvider = forcedToL3PolicyProvider;
    this.currentVideoProvider = currentVideoProvider;
  }

  @Override
  public i_2 get() {
    // The selector receives the holder rather than a single Video, so it is not handed one fixed
    // video when it is built. Providers are resolved left to right on every call.
    return provideTrackSelector(module, contextProvider.get(), configProvider.get(), forcedToL3PolicyProvider.get(), currentVideoProvider.get());
  }

  public static VidioPlayerModule_ProvideTrackSelectorFactory create(VidioPlayerModule module,
      InstanceProvider<Context> contextProvider, InstanceProvider<VidioPlayerConfig> configProvider,
      InstanceProvider<ForcedToL3Policy> forcedToL3PolicyProvider,
      InstanceProvider<MutableStateHolder<Video>> currentVideoProvider) {
    return new VidioPlayerModule_ProvideTrackSelectorFactory(module, contextProvider, configProvider, forcedToL3PolicyProvider, currentVideoProvider);
  }

  public static i_2 provideTrackSelector(VidioPlayerModule instance,
      Context context, VidioPlayerConfig config, ForcedToL3Policy forcedToL3Policy,
      MutableStateHolder<Video> currentVideo) {
    // The arguments must keep the order of the module method's parameters. The result is checked
    // by ProvisionChecks.requireProvided before it is returned.
    i_2 trackSelector = instance.provideTrackSelector(context, config, forcedToL3Policy, currentVideo);
    ProvisionChecks.requireProvided(trackSelector);
    return trackSelector;
  }
}
