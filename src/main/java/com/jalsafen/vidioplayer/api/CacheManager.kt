package com.jalsafen.vidioplayer.api

import androidx.media3.datasource.cache.a_2
import androidx.media3.exoplayer.offline.x_2

import com.jalsafen.vidioplayer.di.PreloadSource
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.MediaItemVideoTypeChecker

import d6.u_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import l4.i_2

import u80.d1_2

import x20.h_2

internal class CacheManager(
    @PreloadSource private val cacheDataSourceFactory: a_2.a_3,
    private val mediaItemVideoTypeChecker: MediaItemVideoTypeChecker,
    private val mediaItemCreator: MediaItemCreator,
    private val vidioDispatchers: x20.i_2,
    private val vidioPlayerConfig: VidioPlayerConfig,
    private val currentVideoHolder: CurrentVideoHolder,
) {
    private val currentVideoCollector = h_2()
    internal val activeDownloader: MutableMap<String, x_2<*>> = mutableMapOf()

    /**
     * Only DASH and HLS items get a downloader; any other type yields null, so cache() does
     * nothing for it.
     */
    private fun getDownloader(mediaItem: u_2) = if (mediaItemVideoTypeChecker.isDash(mediaItem)) {
        s6.b_2(
            mediaItem,
            cacheDataSourceFactory,
            i_2()
        )
    } else if (mediaItemVideoTypeChecker.isHls(mediaItem)) {
        v6.a_2(
            mediaItem,
            cacheDataSourceFactory,
            i_2()
        )
    } else {
        null
    }?.also {
        // Registered by media id so VideoChangeCollector and release() can cancel it; a later item
        // with the same id replaces the entry.
        activeDownloader[mediaItem.a] = it
    }

    suspend fun cache(video: Video) {
        cache(mediaItemCreator.create(video))
    }

    // Stops preloading once the configured share of the media has been cached.
    private fun downloadByPercentage(downloader: x_2<*>, mediaId: String) {
        downloader.a { _, _, percentDownloaded ->
            if (percentDownloaded >= vidioPlayerConfig.preloadPercentageThreshold) {
                downloader.cancel()
                // Unregistering keeps release() and video changes from cancelling a preload that
                // has already stopped.
                activeDownloader.remove(mediaId)
            }
        }
    }

    // Cancels a running preload as soon as its video becomes the current one.
    fun init(scope: CoroutineScope) {
        val videoChangeJob = scope.launch(vidioDispatchers.b()) {
            d1_2(currentVideoHolder.flow)
                .collect(VideoChangeCollector(this@CacheManager))
        }
        currentVideoCollector.c(videoChangeJob)
    }

    fun release() {
        // Cancel before clearing, since the map holds the only reference this class keeps to each
        // downloader.
        activeDownloader.forEach { it.value.cancel() }
        currentVideoCollector.a(null)
        activeDownloader.clear()
    }

    suspend fun cache(mediaItem: u_2) =
        withContext(vidioDispatchers.b()) {
            getDownloader(mediaItem)?.let { downloader ->
                val mediaId = mediaItem.a
                downloadByPercentage(downloader, mediaId)
            }
        }
}
