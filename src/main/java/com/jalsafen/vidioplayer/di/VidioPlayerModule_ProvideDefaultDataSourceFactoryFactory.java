package com.jalsafen.vidioplayer.di;

import android.content.Context;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.d_2;

import b80.a_2;

import l6.b_2;

import p50.e_2;
import p50.f_2;

/**
 * Unlike the other module calls here, the module method has no $vidioplayer_release suffix, so
 * renaming either side must keep them in step.
 */
public final class VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory implements e_2<d_2.a_2> {
  private final VidioPlayerModule module;

  private final e_2<Context> contextProvider;

  private final e_2<HttpDataSource.a_2> httpDataSourceFactoryProvider;

  public VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(VidioPlayerModule module,
      e_2<Context> contextProvider,
      e_2<HttpDataSource.a_2> httpDataSourceFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpDataSourceFactoryProvider = httpDataSourceFactoryProvider;
  }

  @Override
  public d_2.a_2 get() {
    // The Context is obtained before the HTTP data source factory because of left-to-right
    // argument evaluation.
    return provideDefaultDataSourceFactory(module, contextProvider.get(), httpDataSourceFactoryProvider.get());
  }

  public static VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      VidioPlayerModule module, e_2<Context> contextProvider,
      e_2<HttpDataSource.a_2> httpDataSourceFactoryProvider) {
    return new VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, httpDataSourceFactoryProvider);
  }

  /**
   * The a_2 overload wraps both sources with f_2.a and delegates to the same constructor.
   */
  public static VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      VidioPlayerModule module, a_2<Context> contextProvider,
      a_2<HttpDataSource.a_2> httpDataSourceFactoryProvider) {
    return new VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, f_2.a(contextProvider), f_2.a(httpDataSourceFactoryProvider));
  }

  public static d_2.a_2 provideDefaultDataSourceFactory(VidioPlayerModule instance, Context context,
      HttpDataSource.a_2 httpDataSourceFactory) {
    // The module combines the Context and the HTTP factory, and the result passes through b_2.c
    // before it is returned.
    d_2.a_2 dataSourceFactory = instance.provideDefaultDataSourceFactory(context, httpDataSourceFactory);
    b_2.c(dataSourceFactory);
    return dataSourceFactory;
  }
}
