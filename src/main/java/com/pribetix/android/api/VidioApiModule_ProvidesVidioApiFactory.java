package com.pribetix.android.api;

import androidx.media3.session.legacy.d_2;

import f60.e_2;

import vz.h7_2;

/**
 * Supplies h7_2 by calling the module's providesVidioApi on every get(). No value is held here.
 */
public final class VidioApiModule_ProvidesVidioApiFactory implements e_2<h7_2> {
  private final VidioApiModule module;

  private VidioApiModule_ProvidesVidioApiFactory(VidioApiModule module) {
    this.module = module;
  }

  @Override
  public h7_2 get() {
    return providesVidioApi(module);
  }

  public static VidioApiModule_ProvidesVidioApiFactory create(VidioApiModule module) {
    return new VidioApiModule_ProvidesVidioApiFactory(module);
  }

  public static h7_2 providesVidioApi(VidioApiModule instance) {
    h7_2 vidioApi = instance.providesVidioApi();
    d_2.f(vidioApi);
    return vidioApi;
  }
}
