/*
 * Produces a RenderersFactory from an Android Context, a RenderersConfig and a
 * VidioMediaCodecSelector through VidioPlayerModule.provideRenderersFactory$vidioplayer_release.
 * The three Factory fields are read only when get() runs, in that order, and their values go to
 * the static helper. The helper calls the module and applies
 * Preconditions.checkNotNullFromProvides to the result. One create overload turns Provider
 * arguments into Factory values with Factories.asFactory, while the other keeps the given Factory
 * values.
 */
package com.jalsafen.vidioplayer.di;

import android.content.Context;

import b80.Provider;

import bs.RenderersConfig;

import com.jalsafen.vidioplayer.api.codec.VidioMediaCodecSelector;

import l6.Preconditions;

import p50.Factories;
import p50.Factory;

import s6.RenderersFactory;

public final class VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory implements Factory<RenderersFactory> {
  private final VidioPlayerModule module;

  /**
   * The Context is resolved on each get(). Which Context arrives is decided by its binding, not by
   * this class.
   */
  private final Factory<Context> contextProvider;

  private final Factory<RenderersConfig> configProvider;

  private final Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider;

  public VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory(
      VidioPlayerModule module, Factory<Context> contextProvider,
      Factory<RenderersConfig> configProvider,
      Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.vidioMediaCodecSelectorProvider = vidioMediaCodecSelectorProvider;
  }

  @Override
  public RenderersFactory get() {
    // Each get() re-reads all three factories and calls the module again, since no renderers
    // factory is stored.
    return provideRenderersFactory$vidioplayer_release(module, contextProvider.get(), configProvider.get(), vidioMediaCodecSelectorProvider.get());
  }

  /**
   * Each b80.Provider is wrapped with Factories.asFactory, so the constructor only ever sees
   * Factory values.
   */
  public static VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Provider<Context> contextProvider,
      Provider<RenderersConfig> configProvider,
      Provider<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    return new VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory(module, Factories.asFactory(contextProvider), Factories.asFactory(configProvider), Factories.asFactory(vidioMediaCodecSelectorProvider));
  }

  /**
   * Overload for Factory arguments, which are stored as passed.
   */
  public static VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory create(
      VidioPlayerModule module, Factory<Context> contextProvider,
      Factory<RenderersConfig> configProvider,
      Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    return new VidioPlayerModule_ProvideRenderersFactory$vidioplayer_releaseFactory(module, contextProvider, configProvider, vidioMediaCodecSelectorProvider);
  }

  /**
   * Static, so a RenderersFactory can be built from values that are already resolved, without an
   * instance of this class.
   */
  public static RenderersFactory provideRenderersFactory$vidioplayer_release(
      VidioPlayerModule instance, Context context, RenderersConfig config,
      VidioMediaCodecSelector vidioMediaCodecSelector) {
    RenderersFactory renderersFactory = instance.provideRenderersFactory$vidioplayer_release(context, config, vidioMediaCodecSelector);
    Preconditions.checkNotNullFromProvides(renderersFactory);
    return renderersFactory;
  }
}
