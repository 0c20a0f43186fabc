/*
 * Wires a TrackController for injection from four dependencies: a VidioPlayerEventManager, a
 * PlayerTrackSelector, a js.a_2 video track selector and a TrackControllerImpl.Factory. get()
 * resolves each one from its provider and passes them, with the module, to the static provide
 * method. That method calls VidioPlayerModule, hands the controller to b_2.c and returns it. The
 * js.a_2 argument is the type produced by the VideoTrackSelector factory in this package, so that
 * factory can serve as videoTrackSelectorProvider.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.api.TrackController;
import com.jalsafen.vidioplayer.api.TrackControllerImpl;
import com.jalsafen.vidioplayer.internal.PlayerTrackSelector;
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager;

import js.a_2;

import l6.b_2;

import p50.e_2;
import p50.f_2;

public final class VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory implements e_2<TrackController> {
  private final VidioPlayerModule module;

  private final e_2<VidioPlayerEventManager> eventManagerProvider;

  private final e_2<PlayerTrackSelector> trackSelectorProvider;

  /**
   * Here a_2 means js.a_2 from the import, while the create overload below spells out b80.a_2 for
   * its provider type; the two names are different types.
   */
  private final e_2<a_2> videoTrackSelectorProvider;

  private final e_2<TrackControllerImpl.Factory> factoryProvider;

  public VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory(
      VidioPlayerModule module, e_2<VidioPlayerEventManager> eventManagerProvider,
      e_2<PlayerTrackSelector> trackSelectorProvider,
      e_2<a_2> videoTrackSelectorProvider,
      e_2<TrackControllerImpl.Factory> factoryProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.videoTrackSelectorProvider = videoTrackSelectorProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public TrackController get() {
    // Arguments are fetched in constructor order on every call, and the module method runs each
    // time, so this class keeps no controller of its own.
    return provideTrackController$vidioplayer_release(module, eventManagerProvider.get(), trackSelectorProvider.get(), videoTrackSelectorProvider.get(), factoryProvider.get());
  }

  /**
   * Takes b80.a_2 providers and converts each with f_2.a into the e_2 the fields need; the third
   * provider's type argument is js.a_2.
   */
  public static VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory create(
      VidioPlayerModule module,
      b80.a_2<VidioPlayerEventManager> eventManagerProvider,
      b80.a_2<PlayerTrackSelector> trackSelectorProvider,
      b80.a_2<a_2> videoTrackSelectorProvider,
      b80.a_2<TrackControllerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory(module, f_2.a(eventManagerProvider), f_2.a(trackSelectorProvider), f_2.a(videoTrackSelectorProvider), f_2.a(factoryProvider));
  }

  public static VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory create(
      VidioPlayerModule module, e_2<VidioPlayerEventManager> eventManagerProvider,
      e_2<PlayerTrackSelector> trackSelectorProvider,
      e_2<a_2> videoTrackSelectorProvider,
      e_2<TrackControllerImpl.Factory> factoryProvider) {
    return new VidioPlayerModule_ProvideTrackController$vidioplayer_releaseFactory(module, eventManagerProvider, trackSelectorProvider, videoTrackSelectorProvider, factoryProvider);
  }

  public static TrackController provideTrackController$vidioplayer_release(VidioPlayerModule module,
      VidioPlayerEventManager eventManager, PlayerTrackSelector trackSelector,
      a_2 videoTrackSelector, TrackControllerImpl.Factory factory) {
    TrackController controller = module.provideTrackController$vidioplayer_release(eventManager, trackSelector, videoTrackSelector, factory);
    // The same reference is returned after b_2.c, whatever that call returns.
    b_2.c(controller);
    return controller;
  }
}
