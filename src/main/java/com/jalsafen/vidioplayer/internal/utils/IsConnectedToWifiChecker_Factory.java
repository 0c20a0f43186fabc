/*
 * Produces an IsConnectedToWifiChecker from a Context supplied through an e_2 provider. get()
 * resolves the Context on every call and builds a new checker from it, while create() only wraps
 * the provider and does no other work.
 */
package com.jalsafen.vidioplayer.internal.utils;

import android.content.Context;

import f60.e_2;

public final class IsConnectedToWifiChecker_Factory implements e_2<IsConnectedToWifiChecker> {
  private final e_2<Context> contextProvider;

  private IsConnectedToWifiChecker_Factory(e_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IsConnectedToWifiChecker get() {
    return newInstance(contextProvider.get());
  }

  public static IsConnectedToWifiChecker_Factory create(e_2<Context> contextProvider) {
    return new IsConnectedToWifiChecker_Factory(contextProvider);
  }

  public static IsConnectedToWifiChecker newInstance(Context context) {
    return new IsConnectedToWifiChecker(context);
  }
}
