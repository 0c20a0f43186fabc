package com.jalsafen.vidioplayer.di;

import checks.ProvisionChecks;

import com.jalsafen.vidioplayer.api.Video;

import inject.InstanceProvider;

import flow.MutableStateHolder;

/**
 * Supplies the MutableStateHolder<Video> from VidioPlayerModule, which needs no other
 * dependencies.
 */
public final class VidioPlayerModule_ProvideCurrentVideoStateFlowFactory implements InstanceProvider<MutableStateHolder<Video>> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideCurrentVideoStateFlowFactory(VidioPlayerModule module) {
    this.module = module;
  }

  @Override
  public MutableStateHolder<Video> get() {
    return provideCurrentVideoStateFlow(module);
  }

  public static VidioPlayerModule_ProvideCurrentVideoStateFlowFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideCurrentVideoStateFlowFactory(module);
  }

  public static MutableStateHolder<Video> provideCurrentVideoStateFlow(VidioPlayerModule instance) {
    MutableStateHolder<Video> currentVideo = instance.provideCurrentVideoStateFlow();
    ProvisionChecks.requireProvided(currentVideo);
    return currentVideo;
  }
}
