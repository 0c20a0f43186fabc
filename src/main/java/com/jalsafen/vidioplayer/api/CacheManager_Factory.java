/*
 * Builds CacheManager instances from six providers, one for each constructor argument. A caller
 * first makes the factory with either create overload. Each get() then pulls a value from every
 * provider and passes them in a fixed order to newInstance, which calls the CacheManager
 * constructor. The factory keeps no CacheManager of its own, so whether repeated get() calls share
 * state depends only on what the six providers return.
 */
package com.jalsafen.vidioplayer.api;

import androidx.media3.datasource.cache.CacheDataSource;

import com.jalsafen.vidioplayer.internal.MediaItemCreator;
import com.jalsafen.vidioplayer.internal.MediaItemVideoTypeChecker;

public final class CacheManager_Factory implements dagger.internal.Provider {
  /**
   * Each of the six fields is final and set once in the constructor. get() reads them on every
   * call, so the providers must stay usable for as long as the factory is used.
   */
  private final dagger.internal.Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  private final dagger.internal.Provider<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider;

  private final dagger.internal.Provider<MediaItemCreator> mediaItemCreatorProvider;

  private final dagger.internal.Provider<coroutines.CoroutineDispatchers> vidioDispatchersProvider;

  private final dagger.internal.Provider<VidioPlayerConfig> vidioPlayerConfigProvider;

  private final dagger.internal.Provider<CurrentVideoHolder> currentVideoHolderProvider;

  /**
   * Arguments are stored by position, so this order must match the order get() reads them and the
   * order newInstance forwards them. Each provider has a different type argument, so swapping two
   * of them would fail to compile.
   */
  public CacheManager_Factory(
          dagger.internal.Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
          dagger.internal.Provider<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider,
          dagger.internal.Provider<MediaItemCreator> mediaItemCreatorProvider,
          dagger.internal.Provider<coroutines.CoroutineDispatchers> vidioDispatchersProvider,
          dagger.internal.Provider<VidioPlayerConfig> vidioPlayerConfigProvider,
          dagger.internal.Provider<CurrentVideoHolder> currentVideoHolderProvider) {
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
    this.mediaItemVideoTypeCheckerProvider = mediaItemVideoTypeCheckerProvider;
    this.mediaItemCreatorProvider = mediaItemCreatorProvider;
    this.vidioDispatchersProvider = vidioDispatchersProvider;
    this.vidioPlayerConfigProvider = vidioPlayerConfigProvider;
    this.currentVideoHolderProvider = currentVideoHolderProvider;
  }

  /**
   * Each argument goes through dagger.internal.Providers.a before it is stored. The overload further down takes
   * values of the stored field type and keeps them as given.
   */
  public static CacheManager_Factory create(
          javax.inject.Provider<CacheDataSource.Factory> cacheDataSourceFactory,
          javax.inject.Provider<MediaItemVideoTypeChecker> mediaItemVideoTypeChecker,
          javax.inject.Provider<MediaItemCreator> mediaItemCreator,
          javax.inject.Provider<coroutines.CoroutineDispatchers> vidioDispatchers,
          javax.inject.Provider<VidioPlayerConfig> vidioPlayerConfig,
          javax.inject.Provider<CurrentVideoHolder> currentVideoHolder) {
    return new CacheManager_Factory(
            dagger.internal.Providers.asDaggerProvider(cacheDataSourceFactory),
            dagger.internal.Providers.asDaggerProvider(mediaItemVideoTypeChecker),
            dagger.internal.Providers.asDaggerProvider(mediaItemCreator),
            dagger.internal.Providers.asDaggerProvider(vidioDispatchers),
            dagger.internal.Providers.asDaggerProvider(vidioPlayerConfig),
            dagger.internal.Providers.asDaggerProvider(currentVideoHolder));
  }

  /**
   * Lets a caller build a CacheManager straight from ready values, with no providers involved.
   * get() goes through here too, so both paths call the constructor with the same argument order.
   */
  public static CacheManager newInstance(
          CacheDataSource.Factory cacheDataSourceFactory,
          MediaItemVideoTypeChecker mediaItemVideoTypeChecker,
          MediaItemCreator mediaItemCreator,
          coroutines.CoroutineDispatchers vidioDispatchers,
          VidioPlayerConfig vidioPlayerConfig,
          CurrentVideoHolder currentVideoHolder) {
    return new CacheManager(
            cacheDataSourceFactory,
            mediaItemVideoTypeChecker,
            mediaItemCreator,
            vidioDispatchers,
            vidioPlayerConfig,
            currentVideoHolder);
  }

  /**
   * Takes providers that already have the stored field type, so nothing is wrapped. It yields the
   * same kind of factory as the javax overload above.
   */
  public static CacheManager_Factory create(
          dagger.internal.Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
          dagger.internal.Provider<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider,
          dagger.internal.Provider<MediaItemCreator> mediaItemCreatorProvider,
          dagger.internal.Provider<coroutines.CoroutineDispatchers> vidioDispatchersProvider,
          dagger.internal.Provider<VidioPlayerConfig> vidioPlayerConfigProvider,
          dagger.internal.Provider<CurrentVideoHolder> currentVideoHolderProvider) {
    return new CacheManager_Factory(
            cacheDataSourceFactoryProvider,
            mediaItemVideoTypeCheckerProvider,
            mediaItemCreatorProvider,
            vidioDispatchersProvider,
            vidioPlayerConfigProvider,
            currentVideoHolderProvider);
  }

  @Override 
  public CacheManager get() {
    // Java evaluates these arguments left to right, so the six providers are each called once, in
    // argument order, and a new CacheManager is made every time. If any provider throws, no
    // instance is built and the exception propagates to the caller.
    return newInstance(
            cacheDataSourceFactoryProvider.get(),
            mediaItemVideoTypeCheckerProvider.get(),
            mediaItemCreatorProvider.get(),
            vidioDispatchersProvider.get(),
            vidioPlayerConfigProvider.get(),
            currentVideoHolderProvider.get());
  }
}
