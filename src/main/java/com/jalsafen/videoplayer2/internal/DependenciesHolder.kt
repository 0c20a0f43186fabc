/*
 * Lazily builds and keeps one shared instance each of the cache, database provider, HTTP and
 * cached data source factories, ExoPlayer download manager, c0_2 client and Kmk download manager.
 * Each getter builds its object on the first call and returns the same object afterwards. The
 * getters call one another, so getExoDownloadManager pulls in the database provider, the cache and
 * the data source factory, and that factory pulls in the HTTP factory and the client. Setters only
 * work if they run before the getters that read them: setOkHttpClient before
 * getHttpDataSourceFactory, and setDownloadServiceClass before getKmkDownloadManager.
 */
package com.jalsafen.videoplayer2.internal

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.KmkDownloadService
import com.jalsafen.videoplayer2.download.internal.DownloadManagerWrapperImpl
import com.jalsafen.videoplayer2.download.internal.KmkDownloadHandler
import com.jalsafen.videoplayer2.download.internal.KmkDownloadManagerImpl
import qv.c0_2
import java.io.File
import java.util.concurrent.Executors

object DependenciesHolder {

    private const val DOWNLOAD_DIRECTORY = "downloads"
    /**
     * Passed as the size of the download executor, so downloads run on one worker thread.
     */
    private const val TOTAL_THREAD_TO_DOWNLOAD = 1

    /**
     * Null until the matching getter first runs; the getters below fill these fields and never
     * clear them.
     */
    private var dataSourceFactory: DataSource.Factory? = null
    private var databaseProvider: DatabaseProvider? = null
    private var httpDataSourceFactory: OkHttpDataSource.Factory? = null
    private var exoDownloadManager: DownloadManager? = null
    private var httpClient: c0_2? = null
    private var kmkDownloadManager: KmkDownloadManager? = null
    private var downloadServiceClass: Class<out KmkDownloadService>? = null
    private var cache: Cache? = null

    fun getCache(context: Context): Cache {
        // Only the Context from the first call is used; later calls get the existing cache even if
        // they pass a different Context.
        if (cache == null) {
            // NoOpCacheEvictor never removes content, so the download directory keeps growing
            // until entries are removed some other way.
            cache = SimpleCache(
                File(context.filesDir, DOWNLOAD_DIRECTORY),
                NoOpCacheEvictor(),
                getDatabaseProvider(context)
            )
        }
        return cache!!
    }

    fun getDataSourceFactory(context: Context): DataSource.Factory {
        if (dataSourceFactory == null) {
            // Requests that miss the cache go through DefaultDataSource, which sends http and
            // https URIs to the OkHttp factory.
            val upstreamFactory = DefaultDataSource.Factory(context, getHttpDataSourceFactory())
            dataSourceFactory = CacheDataSource.Factory()
                .setCache(getCache(context))
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
        }
        return dataSourceFactory!!
    }

    fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    /**
     * Shares the database provider and the cache with getCache, so finished downloads are readable
     * through getDataSourceFactory.
     */
    fun getExoDownloadManager(context: Context): DownloadManager {
        if (exoDownloadManager == null) {
            exoDownloadManager = DownloadManager(
                context,
                getDatabaseProvider(context),
                getCache(context),
                getDataSourceFactory(context),
                Executors.newFixedThreadPool(TOTAL_THREAD_TO_DOWNLOAD)
            )
        }

        return exoDownloadManager!!
    }

    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        if (httpDataSourceFactory == null) {
            // Captures whatever client getOkHttpClient returns now; a later setOkHttpClient does
            // not reach this factory.
            httpDataSourceFactory = OkHttpDataSource.Factory(getOkHttpClient())
                .setUserAgent("KmkExoVideoView/2.33.5-WITH_ADS")
        }

        return httpDataSourceFactory!!
    }

    fun getKmkDownloadManager(context: Context): KmkDownloadManager {
        // Runs on every call, so this throws IllegalStateException even when the manager already
        // exists, unless setDownloadServiceClass was called.
        check(downloadServiceClass != null) { "Download service class not provided" }
        if (kmkDownloadManager == null) {
            val downloadHandler = KmkDownloadHandler.create(context, downloadServiceClass!!)
            // Wraps the same ExoPlayer DownloadManager that getExoDownloadManager returns.
            val downloadManagerWrapper = DownloadManagerWrapperImpl.create(getExoDownloadManager(context))
            kmkDownloadManager = KmkDownloadManagerImpl(downloadManagerWrapper, downloadHandler)
        }
        return kmkDownloadManager!!
    }

    fun getOkHttpClient(): c0_2 {
        if (httpClient == null) {
            httpClient = c0_2()
        }
        return httpClient!!
    }

    /**
     * Changing the class after getKmkDownloadManager has built its manager does not affect that
     * manager.
     */
    fun setDownloadServiceClass(clazz: Class<out KmkDownloadService>) {
        downloadServiceClass = clazz
    }

    /**
     * Replaces the shared client; objects already built with the old client keep using it.
     */
    fun setOkHttpClient(httpClient: c0_2) {
        this.httpClient = httpClient
    }

}
