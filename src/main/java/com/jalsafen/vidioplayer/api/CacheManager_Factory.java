package com.jalsafen.vidioplayer.api;

import androidx.media3.datasource.cache.a_2;

import com.jalsafen.vidioplayer.internal.MediaItemCreator;
import com.jalsafen.vidioplayer.internal.MediaItemVideoTypeChecker;

/**
 * Builds a CacheManager from six injected dependencies. Only the dependency sources are stored, so
 * each get() returns a new CacheManager and no instance is reused.
 */
public final class CacheManager_Factory implements a50.f_2 {
  private final a50.f_2<a_2.a_3> cacheDataSourceFactoryProvider;

  private final a50.f_2<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider;

  private final a50.f_2<MediaItemCreator> mediaItemCreatorProvider;

  private final a50.f_2<x20.i_2> vidioDispatchersProvider;

  private final a50.f_2<VidioPlayerConfig> vidioPlayerConfigProvider;

  private final a50.f_2<CurrentVideoHolder> currentVideoHolderProvider;

  public CacheManager_Factory(
          a50.f_2<a_2.a_3> cacheDataSourceFactoryProvider,
          a50.f_2<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider,
          a50.f_2<MediaItemCreator> mediaItemCreatorProvider,
          a50.f_2<x20.i_2> vidioDispatchersProvider,
          a50.f_2<VidioPlayerConfig> vidioPlayerConfigProvider,
          a50.f_2<CurrentVideoHolder> currentVideoHolderProvider) {
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
    this.mediaItemVideoTypeCheckerProvider = mediaItemVideoTypeCheckerProvider;
    this.mediaItemCreatorProvider = mediaItemCreatorProvider;
    this.vidioDispatchersProvider = vidioDispatchersProvider;
    this.vidioPlayerConfigProvider = vidioPlayerConfigProvider;
    this.currentVideoHolderProvider = currentVideoHolderProvider;
  }

  /**
   * Each argument goes through a50.g_2.a before it is stored. The overload further down takes
   * values of the stored field type and keeps them as given.
   */
  public static CacheManager_Factory create(
          n70.a_2<a_2.a_3> cacheDataSourceFactory,
          n70.a_2<MediaItemVideoTypeChecker> mediaItemVideoTypeChecker,
          n70.a_2<MediaItemCreator> mediaItemCreator,
          n70.a_2<x20.i_2> vidioDispatchers,
          n70.a_2<VidioPlayerConfig> vidioPlayerConfig,
          n70.a_2<CurrentVideoHolder> currentVideoHolder) {
    return new CacheManager_Factory(
            a50.g_2.a(cacheDataSourceFactory),
            a50.g_2.a(mediaItemVideoTypeChecker),
            a50.g_2.a(mediaItemCreator),
            a50.g_2.a(vidioDispatchers),
            a50.g_2.a(vidioPlayerConfig),
            a50.g_2.a(currentVideoHolder));
  }

  /**
   * Parameters follow the CacheManager constructor order, and get() forwards resolved dependencies
   * in this same order. Change both together.
   */
  public static CacheManager newInstance(
          a_2.a_3 cacheDataSourceFactory,
          MediaItemVideoTypeChecker mediaItemVideoTypeChecker,
          MediaItemCreator mediaItemCreator,
          x20.i_2 vidioDispatchers,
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

  public static CacheManager_Factory create(
          a50.f_2<a_2.a_3> cacheDataSourceFactoryProvider,
          a50.f_2<MediaItemVideoTypeChecker> mediaItemVideoTypeCheckerProvider,
          a50.f_2<MediaItemCreator> mediaItemCreatorProvider,
          a50.f_2<x20.i_2> vidioDispatchersProvider,
          a50.f_2<VidioPlayerConfig> vidioPlayerConfigProvider,
          a50.f_2<CurrentVideoHolder> currentVideoHolderProvider) {
    return new CacheManager_Factory(
            cacheDataSourceFactoryProvider,
            mediaItemVideoTypeCheckerProvider,
            mediaItemCreatorProvider,
            vidioDispatchersProvider,
            vidioPlayerConfigProvider,
            currentVideoHolderProvider);
  }

  /**
   * Every call reads all six sources again and constructs a fresh CacheManager. Nothing is cached
   * here.
   */
  @Override 
  public CacheManager get() {
    return newInstance(
            cacheDataSourceFactoryProvider.get(),
            mediaItemVideoTypeCheckerProvider.get(),
            mediaItemCreatorProvider.get(),
            vidioDispatchersProvider.get(),
            vidioPlayerConfigProvider.get(),
            currentVideoHolderProvider.get());
  }
}
