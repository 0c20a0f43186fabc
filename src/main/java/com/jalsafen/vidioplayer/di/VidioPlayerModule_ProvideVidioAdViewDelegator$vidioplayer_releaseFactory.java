/*
 * Supplies a VidioAdViewDelegator straight from VidioPlayerModule; the module method takes no
 * arguments, so the factory holds only the module.
 */
package com.jalsafen.vidioplayer.di;

import com.jalsafen.vidioplayer.internal.ads.VidioAdViewDelegator;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory implements Provider<VidioAdViewDelegator> {
  private final VidioPlayerModule module;

  public VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory(
      VidioPlayerModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each invocation through the static method, so whether the delegator is
   * shared depends on the module.
   */
  @Override
  public VidioAdViewDelegator get() {
    return provideVidioAdViewDelegator$vidioplayer_release(module);
  }

  public static VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory create(
      VidioPlayerModule module) {
    return new VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory(module);
  }

  /**
   * The delegator always passes through Preconditions.c before it is returned.
   */
  public static VidioAdViewDelegator provideVidioAdViewDelegator$vidioplayer_release(
      VidioPlayerModule module) {
    VidioAdViewDelegator delegator = module.provideVidioAdViewDelegator$vidioplayer_release();
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(delegator);
    return delegator;
  }
}
