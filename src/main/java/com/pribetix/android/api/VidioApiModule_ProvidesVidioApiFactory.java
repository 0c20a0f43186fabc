/*
 * Obtains AppApi from a VidioApiModule instance and checks the result before handing it out.
 */
package com.pribetix.android.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import network.AppApi;

/**
 * Supplies AppApi by calling the module's providesVidioApi on every get(). No value is held here.
 */
public final class VidioApiModule_ProvidesVidioApiFactory implements Factory<AppApi> {
  private final VidioApiModule module;

  private VidioApiModule_ProvidesVidioApiFactory(VidioApiModule module) {
    this.module = module;
  }

  @Override
  public AppApi get() {
    return providesVidioApi(module);
  }

  public static VidioApiModule_ProvidesVidioApiFactory create(VidioApiModule module) {
    return new VidioApiModule_ProvidesVidioApiFactory(module);
  }

  /**
   * Static, so the module method can be invoked without a factory object; get() delegates here
   * with its stored module.
   */
  public static AppApi providesVidioApi(VidioApiModule instance) {
    AppApi vidioApi = instance.providesVidioApi();
    // Throws if the module returned null, so a null AppApi fails at this point instead of being
    // passed on to dependents.
    Preconditions.checkNotNullFromProvides(vidioApi);
    return vidioApi;
  }
}
