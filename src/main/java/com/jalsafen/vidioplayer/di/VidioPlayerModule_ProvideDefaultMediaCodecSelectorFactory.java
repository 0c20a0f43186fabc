/*
 * Supplies the MediaCodecSelector chosen by VidioPlayerModule. Because the selector needs no
 * injected inputs, only the module is held. That also leaves a single create method, since there
 * is no provider to adapt.
 */
package com.jalsafen.vidioplayer.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;



public final class VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory implements Provider<MediaCodecSelector> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory(VidioPlayerModule module) {
    this.module = module;
  }

  @Override
  public MediaCodecSelector get() {
    return provideDefaultMediaCodecSelector(module);
  }

  /**
   * Wraps the module without calling it, so the selector is first requested on get().
   */
  public static VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideDefaultMediaCodecSelectorFactory(module);
  }

  public static MediaCodecSelector provideDefaultMediaCodecSelector(VidioPlayerModule instance) {
    // Calls the module anew on every get(), and the selector goes through Preconditions.checkNotNullFromProvides before it is
    // returned.
    MediaCodecSelector codecSelector = instance.provideDefaultMediaCodecSelector();
    Preconditions.checkNotNullFromProvides(codecSelector);
    return codecSelector;
  }
}
