/*
 * Produces a RenderersFactory on each get() by reading a Context, a VidioPlayerConfig and a
 * VidioMediaCodecSelector from three stored Factory fields and passing them to the module's
 * provideRenderersFactory. One create overload takes Provider arguments and converts each with
 * Providers.asFactory, so the fields keep a single type. The other overload stores Factory
 * arguments unchanged. The module's result passes through Preconditions.checkNotNullFromProvides
 * before it is returned.
 */
package com.jalsafen.vidioplayer.di;

import a50.Factory;
import a50.Preconditions;
import a50.Providers;

import android.content.Context;

import com.jalsafen.vidioplayer.api.VidioPlayerConfig;
import com.jalsafen.vidioplayer.api.codec.VidioMediaCodecSelector;

import n6.RenderersFactory;

import n70.Provider;

public final class VidioPlayerModule_ProvideRenderersFactoryFactory implements Factory<RenderersFactory> {
  private final VidioPlayerModule module;

  private final Factory<Context> contextProvider;

  private final Factory<VidioPlayerConfig> configProvider;

  private final Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider;

  public VidioPlayerModule_ProvideRenderersFactoryFactory(VidioPlayerModule module,
      Factory<Context> contextProvider, Factory<VidioPlayerConfig> configProvider,
      Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.vidioMediaCodecSelectorProvider = vidioMediaCodecSelectorProvider;
  }

  @Override
  public RenderersFactory get() {
    // The three dependencies are fetched anew on every call, in argument order: context, then
    // config, then codec selector.
    return provideRenderersFactory(module, contextProvider.get(), configProvider.get(), vidioMediaCodecSelectorProvider.get());
  }

  /**
   * Each Provider argument is wrapped by Providers.asFactory because the constructor only accepts
   * Factory values.
   */
  public static VidioPlayerModule_ProvideRenderersFactoryFactory create(VidioPlayerModule module,
      Provider<Context> contextProvider,
      Provider<VidioPlayerConfig> configProvider,
      Provider<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    return new VidioPlayerModule_ProvideRenderersFactoryFactory(module, Providers.asFactory(contextProvider), Providers.asFactory(configProvider), Providers.asFactory(vidioMediaCodecSelectorProvider));
  }

  public static VidioPlayerModule_ProvideRenderersFactoryFactory create(VidioPlayerModule module,
      Factory<Context> contextProvider, Factory<VidioPlayerConfig> configProvider,
      Factory<VidioMediaCodecSelector> vidioMediaCodecSelectorProvider) {
    return new VidioPlayerModule_ProvideRenderersFactoryFactory(module, contextProvider, configProvider, vidioMediaCodecSelectorProvider);
  }

  /**
   * This static path serves callers that already hold all three dependencies and have no need for
   * the stored factories.
   */
  public static RenderersFactory provideRenderersFactory(VidioPlayerModule instance, Context context,
      VidioPlayerConfig config, VidioMediaCodecSelector vidioMediaCodecSelector) {
    return Preconditions.checkNotNullFromProvides(instance.provideRenderersFactory(context, config, vidioMediaCodecSelector));
  }
}
