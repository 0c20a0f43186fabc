/*
 * Exposes the module's current-video MutableStateFlow<Video> as a Provider: get() delegates to the
 * static helper, which calls the module with no arguments and null-checks the result.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;

import com.jalsafen.vidioplayer.api.Video;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Supplies the MutableStateFlow<Video> from VidioPlayerModule, which needs no other
 * dependencies.
 */
public final class VidioPlayerModule_ProvideCurrentVideoStateFlowFactory implements Provider<MutableStateFlow<Video>> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideCurrentVideoStateFlowFactory(VidioPlayerModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<Video> get() {
    // No caching happens here; each get() calls the module again, so whether callers share one
    // flow is decided outside this class.
    return provideCurrentVideoStateFlow(module);
  }

  public static VidioPlayerModule_ProvideCurrentVideoStateFlowFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideCurrentVideoStateFlowFactory(module);
  }

  public static MutableStateFlow<Video> provideCurrentVideoStateFlow(VidioPlayerModule instance) {
    MutableStateFlow<Video> currentVideo = instance.provideCurrentVideoStateFlow();
    Preconditions.checkNotNullFromProvides(currentVideo);
    return currentVideo;
  }
}
