package com.jalsafen.vidioplayer.api;

import n70.a_2;

public final class MediaDataSourceSwitcher_Factory implements a50.f_2 {
  /**
   * The default and preload fields have the same type, so the compiler cannot catch them being
   * swapped. Keep this order in the constructor, both create overloads, newInstance and get().
   */
  private final a50.f_2<androidx.media3.datasource.b_2.a_2> defaultDataSourceFactoryProvider;

  private final a50.f_2<androidx.media3.datasource.b_2.a_2> preloadDataSourceFactoryProvider;

  private final a50.f_2<androidx.media3.exoplayer.source.i_2> mediaSourceFactoryProvider;

  public MediaDataSourceSwitcher_Factory(
          a50.f_2<androidx.media3.datasource.b_2.a_2> defaultDataSourceFactoryProvider,
          a50.f_2<androidx.media3.datasource.b_2.a_2> preloadDataSourceFactoryProvider,
          a50.f_2<androidx.media3.exoplayer.source.i_2> mediaSourceFactoryProvider) {
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
    this.preloadDataSourceFactoryProvider = preloadDataSourceFactoryProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
  }

  public static MediaDataSourceSwitcher_Factory create(
          a_2<androidx.media3.datasource.b_2.a_2> defaultDataSourceFactory,
          a_2<androidx.media3.datasource.b_2.a_2> preloadDataSourceFactory,
          a_2<androidx.media3.exoplayer.source.i_2> mediaSourceFactory) {
    return new MediaDataSourceSwitcher_Factory(
            a50.g_2.a(defaultDataSourceFactory),
            a50.g_2.a(preloadDataSourceFactory),
            a50.g_2.a(mediaSourceFactory));
  }

  public static MediaDataSourceSwitcher newInstance(
          androidx.media3.datasource.b_2.a_2 defaultDataSourceFactory,
          androidx.media3.datasource.b_2.a_2 preloadDataSourceFactory,
          androidx.media3.exoplayer.source.i_2 mediaSourceFactory) {
    // The first argument is the default factory and the second the preload one. Reversing them
    // still compiles but gives each factory the other's role.
    return new MediaDataSourceSwitcher(
            defaultDataSourceFactory, preloadDataSourceFactory, mediaSourceFactory);
  }

  public static MediaDataSourceSwitcher_Factory create(
          a50.f_2<androidx.media3.datasource.b_2.a_2> defaultDataSourceFactoryProvider,
          a50.f_2<androidx.media3.datasource.b_2.a_2> preloadDataSourceFactoryProvider,
          a50.f_2<androidx.media3.exoplayer.source.i_2> mediaSourceFactoryProvider) {
    return new MediaDataSourceSwitcher_Factory(
            defaultDataSourceFactoryProvider,
            preloadDataSourceFactoryProvider,
            mediaSourceFactoryProvider);
  }

  @Override 
  public MediaDataSourceSwitcher get() {
    // Builds a new MediaDataSourceSwitcher on every call from freshly read sources.
    return newInstance(
            defaultDataSourceFactoryProvider.get(),
            preloadDataSourceFactoryProvider.get(),
            mediaSourceFactoryProvider.get());
  }
}
