/*
 * Preloads the first part of DASH or HLS videos into a cache. It runs a segment downloader until a
 * configured percentage is reached, then cancels it. Running downloaders are kept in a map by
 * media id. The collector started in init also reads that map to stop a preload once its video
 * becomes current, and release cancels them all.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.offline.DashDownloader
import androidx.media3.exoplayer.hls.offline.HlsDownloader
import androidx.media3.exoplayer.offline.SegmentDownloader

import com.jalsafen.vidioplayer.di.PreloadSource
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.MediaItemVideoTypeChecker

import coroutines.CoroutineDispatchers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import util.JobHolder

internal class CacheManager(
    @PreloadSource private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val mediaItemVideoTypeChecker: MediaItemVideoTypeChecker,
    private val mediaItemCreator: MediaItemCreator,
    private val vidioDispatchers: CoroutineDispatchers,
    private val vidioPlayerConfig: VidioPlayerConfig,
    private val currentVideoHolder: CurrentVideoHolder,
) {
    private val currentVideoCollector = JobHolder()
    /**
     * Entries are removed only at the threshold or in release, so a cancel from
     * VideoChangeCollector leaves its entry in place.
     */
    internal val activeDownloader: MutableMap<String, SegmentDownloader<*>> = ConcurrentHashMap()

    /**
     * Media that is neither DASH nor HLS gets null, so nothing is stored or downloaded. The direct
     * executor runs segment work on the calling thread. A repeated media id replaces the earlier
     * map entry.
     */
    private fun getDownloader(mediaItem: MediaItem) = if (mediaItemVideoTypeChecker.isDash(mediaItem)) {
        DashDownloader(
            mediaItem,
            cacheDataSourceFactory,
            Executor(Runnable::run)
        )
    } else if (mediaItemVideoTypeChecker.isHls(mediaItem)) {
        HlsDownloader(
            mediaItem,
            cacheDataSourceFactory,
            Executor(Runnable::run)
        )
    } else {
        null
    }?.also {
        activeDownloader[mediaItem.mediaId] = it
    }

    suspend fun cache(video: Video) {
        cache(mediaItemCreator.create(video))
    }

    // Stops preloading once the configured share of the media has been cached.
    private fun downloadByPercentage(downloader: SegmentDownloader<*>, mediaId: String) {
        // download blocks until the media is fetched or cancelled. For example, with a threshold
        // of 30 the listener cancels at the first report of 30 or more.
        downloader.download { _, _, percentDownloaded ->
            if (percentDownloaded >= vidioPlayerConfig.preloadPercentageThreshold) {
                downloader.cancel()
                activeDownloader.remove(mediaId)
            }
        }
    }

    // Cancels a running preload as soon as its video becomes the current one.
    fun init(scope: CoroutineScope) {
        val videoChangeJob = scope.launch(vidioDispatchers.io) {
            currentVideoHolder.flow.filterNotNull()
                .collect(VideoChangeCollector(this@CacheManager))
        }
        currentVideoCollector += videoChangeJob
    }

    fun release() {
        // Every downloader is cancelled before the map is cleared, so none keeps running without a
        // reference.
        activeDownloader.forEach { it.value.cancel() }
        currentVideoCollector.cancel(null)
        activeDownloader.clear()
    }

    suspend fun cache(mediaItem: MediaItem) =
        withContext(vidioDispatchers.io) {
            // Suspends on the IO dispatcher for the whole blocking download and yields null when
            // no downloader fits.
            getDownloader(mediaItem)?.let { downloader ->
                val mediaId = mediaItem.mediaId
                downloadByPercentage(downloader, mediaId)
            }
        }
}
