/*
 * Builds one KmkDownloadManager per factory and keeps it. The first getInstance call creates an
 * ExoPlayer DownloadManager over a SimpleCache in config.downloadPath, with a database provider,
 * an HTTP upstream and a one-thread executor. It then wraps that manager and wires it to a
 * download handler and an event publisher. create calls getInstance at once, so exoDownloadManager
 * and cache are set before the factory is returned.
 */
package com.jalsafen.videoplayer2.download.internal

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.jalsafen.videoplayer2.download.KmkDownloadConfig
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import java.util.concurrent.Executors

class KmkDownloadManagerFactory private constructor(val context: Context, val config: KmkDownloadConfig) {

    /**
     * Guards the lazy setup so repeated getInstance calls return the same manager.
     */
    private var isInitialized = false
    private lateinit var instance: KmkDownloadManager
    lateinit var exoDownloadManager: DownloadManager
        private set
    lateinit var cache: Cache
        private set

    private fun createExoDownloadManager(): DownloadManager {
        val upstreamFactory = DataSourceFactory.createDefaultHttpDataSourceFactory()
        val databaseProvider = ExoDatabaseProvider(context)
        val downloadFolder = config.downloadPath
        // NoOpCacheEvictor means downloaded data is never evicted for space. SimpleCache locks its
        // folder, so a second factory on the same downloadPath fails here.
        val downloadCache = SimpleCache(downloadFolder, NoOpCacheEvictor(), databaseProvider)
        cache = downloadCache

        val requirements = DownloadManager.DEFAULT_REQUIREMENTS

        // With TOTAL_THREAD_TO_DOWNLOAD at 1, all downloader work runs on a single thread.
        return DownloadManager(
            context,
            databaseProvider,
            downloadCache,
            upstreamFactory,
            Executors.newFixedThreadPool(TOTAL_THREAD_TO_DOWNLOAD)
        )
    }

    fun getInstance(): KmkDownloadManager {
        if (!isInitialized) {
            // Assigned here first, so reading exoDownloadManager or cache before the first
            // getInstance throws UninitializedPropertyAccessException.
            exoDownloadManager = createExoDownloadManager()
            val downloaderHandler = KmkDownloadHandler.create(context, config.serviceClazz)
            val downloadManagerWrapper = DownloadManagerWrapperImpl.create(exoDownloadManager)
            val downloadEventPublisher = ExoDownloadEventPublisherImpl.create(downloadManagerWrapper)
            instance = KmkDownloadManagerImpl(downloadManagerWrapper, downloaderHandler, downloadEventPublisher)
            isInitialized = true
        }
        return instance
    }

    companion object {
        private const val TOTAL_THREAD_TO_DOWNLOAD = 1
        fun create(context: Context, config: KmkDownloadConfig): KmkDownloadManagerFactory {
            // Calling getInstance eagerly means the lateinit properties are already set when the
            // caller receives the factory.
            return KmkDownloadManagerFactory(context, config).also {
                it.getInstance()
            }
        }
    }
}
