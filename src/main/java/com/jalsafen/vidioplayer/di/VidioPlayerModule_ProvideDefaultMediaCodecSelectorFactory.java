package com.jalsafen.vidioplayer.di;

import androidx.media3.exoplayer.mediacodec.n_2;

import l6.b_2;

import p50.e_2;

/**
 * Depends only on the module, so it has a single create and no provider fields.
 */
public final class VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory implements e_2<n_2> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory(VidioPlayerModule module) {
    this.module = module;
  }

  @Override
  public n_2 get() {
    return provideDefaultMediaCodecSelector(module);
  }

  public static VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory(module);
  }

  public static n_2 provideDefaultMediaCodecSelector(VidioPlayerModule instance) {
    // Calls the module anew on every get(), and the selector goes through b_2.c before it is
    // returned.
    n_2 codecSelector = instance.provideDefaultMediaCodecSelector();
    b_2.c(codecSelector);
    return codecSelector;
  }
}
