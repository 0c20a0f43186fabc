package com.jalsafen.vidioplayer.internal.datasource;

import f80.a_2;

import ia0.b0_2;

import r50.e_2;
import r50.f_2;

public final class HdntlTokenManager_Factory implements e_2 {
  private final e_2<b0_2> okhttpClientProvider;

  public HdntlTokenManager_Factory(e_2<b0_2> okhttpClientProvider) {
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public HdntlTokenManager get() {
    // Each call builds a new HdntlTokenManager from the client the provider returns at that
    // moment. Nothing is cached, so instances are never shared.
    return newInstance(okhttpClientProvider.get());
  }

  public static HdntlTokenManager_Factory create(e_2<b0_2> okhttpClientProvider) {
    return new HdntlTokenManager_Factory(okhttpClientProvider);
  }

  public static HdntlTokenManager_Factory create(
      a_2<b0_2> okhttpClientProvider) {
    return new HdntlTokenManager_Factory(f_2.a(okhttpClientProvider));
  }

  public static HdntlTokenManager newInstance(b0_2 okhttpClient) {
    return new HdntlTokenManager(okhttpClient);
  }
}
