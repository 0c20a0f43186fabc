/*
 * Supplies MediaDataSourceSwitcher instances from three providers: two DataSource.Factory
 * providers and one DefaultMediaSourceFactory provider. Each get() reads all three and hands them
 * to newInstance, which calls the constructor. No instance is kept between calls.
 */
package com.jalsafen.vidioplayer.api;


public final class MediaDataSourceSwitcher_Factory implements dagger.internal.Provider {
  /**
   * This field and the next have exactly the same type, so the compiler cannot tell them apart.
   * Only keeping default first and preload second in the constructor, both create overloads and
   * get() keeps each factory in its intended slot.
   */
  private final dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> defaultDataSourceFactoryProvider;

  private final dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> preloadDataSourceFactoryProvider;

  private final dagger.internal.Provider<androidx.media3.exoplayer.source.DefaultMediaSourceFactory> mediaSourceFactoryProvider;

  public MediaDataSourceSwitcher_Factory(
          dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> defaultDataSourceFactoryProvider,
          dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> preloadDataSourceFactoryProvider,
          dagger.internal.Provider<androidx.media3.exoplayer.source.DefaultMediaSourceFactory> mediaSourceFactoryProvider) {
    this.defaultDataSourceFactoryProvider = defaultDataSourceFactoryProvider;
    this.preloadDataSourceFactoryProvider = preloadDataSourceFactoryProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
  }

  /**
   * Adapts the javax providers with asDaggerProvider, in the same default, preload and
   * media-source order as the stored fields.
   */
  public static MediaDataSourceSwitcher_Factory create(
          javax.inject.Provider<androidx.media3.datasource.DataSource.Factory> defaultDataSourceFactory,
          javax.inject.Provider<androidx.media3.datasource.DataSource.Factory> preloadDataSourceFactory,
          javax.inject.Provider<androidx.media3.exoplayer.source.DefaultMediaSourceFactory> mediaSourceFactory) {
    return new MediaDataSourceSwitcher_Factory(
            dagger.internal.Providers.asDaggerProvider(defaultDataSourceFactory),
            dagger.internal.Providers.asDaggerProvider(preloadDataSourceFactory),
            dagger.internal.Providers.asDaggerProvider(mediaSourceFactory));
  }

  /**
   * Builds directly from values. A caller who passes the two DataSource.Factory arguments in
   * reverse order still compiles but swaps their roles.
   */
  public static MediaDataSourceSwitcher newInstance(
          androidx.media3.datasource.DataSource.Factory defaultDataSourceFactory,
          androidx.media3.datasource.DataSource.Factory preloadDataSourceFactory,
          androidx.media3.exoplayer.source.DefaultMediaSourceFactory mediaSourceFactory) {
    return new MediaDataSourceSwitcher(
            defaultDataSourceFactory, preloadDataSourceFactory, mediaSourceFactory);
  }

  public static MediaDataSourceSwitcher_Factory create(
          dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> defaultDataSourceFactoryProvider,
          dagger.internal.Provider<androidx.media3.datasource.DataSource.Factory> preloadDataSourceFactoryProvider,
          dagger.internal.Provider<androidx.media3.exoplayer.source.DefaultMediaSourceFactory> mediaSourceFactoryProvider) {
    return new MediaDataSourceSwitcher_Factory(
            defaultDataSourceFactoryProvider,
            preloadDataSourceFactoryProvider,
            mediaSourceFactoryProvider);
  }

  @Override 
  public MediaDataSourceSwitcher get() {
    // Reads the three providers in field order on each call. Every call therefore yields a new
    // switcher built from whatever those providers return at that moment.
    return newInstance(
            defaultDataSourceFactoryProvider.get(),
            preloadDataSourceFactoryProvider.get(),
            mediaSourceFactoryProvider.get());
  }
}
