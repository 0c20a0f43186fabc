/*
 * Builds the ExoPlayer MediaSource for a Video: a stored download when offline viewing is asked
 * for and one exists, otherwise a network stream picked by the URI's inferred content type, and
 * optionally wrapped in an ads source. Streamed sources and the offline cache reader share one
 * data source factory. DRM comes from KmkDrmManager: an offline request may carry a secret that is
 * handed over before the offline session manager is fetched, while streamed sources get a per-URI
 * session manager when the manager returns one.
 */
package com.jalsafen.videoplayer2.internal

import android.content.Context
import android.net.Uri
import shared.util.log.Logger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.jalsafen.videoplayer2.api.Ad
import com.jalsafen.videoplayer2.api.Video
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.toOfflineData
import com.jalsafen.videoplayer2.internal.drm.KmkDrmManager

/**
 * Sent as the user agent on every network request made through dataSourceFactory.
 */
private const val USER_AGENT = "KmkExoVideoView/2.16.6-WITH_ADS"

internal class MediaSourceFactory(
    private val context: Context,
    private val drmManager: KmkDrmManager,
) {

    /**
     * Shared by all four streaming builders and used as the upstream of the offline cache reader,
     * so one user agent covers both paths.
     */
    private val dataSourceFactory = DefaultDataSourceFactory(
        context,
        USER_AGENT
    )

    fun create(
        video: Video,
        adViewProvider: AdViewProvider?,
        adsLoader: AdsLoader?,
    ): MediaSource {
        // A stored download is used only when the video asks for offline viewing. Otherwise, or
        // when no download exists for the content id, the network URL is streamed.
        // The downloads are looked up only for offline viewing: looking them up for every video
        // made play() throw unless KmkDownloadManager.initialize() had run.
        val mediaSource = (if (video.shouldWatchOffline()) getDownloadIfAvailable(video.contentId) else null)?.let {
            createOfflineMediaSource(it.request)
        } ?: createContentMediaSource(Uri.parse(video.url))

        // All three must be present to add ads; if the video has no ad or the caller passes no
        // loader or view provider, the plain source is returned without ads.
        return if (video.ad != null && adsLoader != null && adViewProvider != null) {
            wrapWithAdMediaSource(mediaSource, adsLoader, adViewProvider, video.ad)
        } else {
            mediaSource
        }
    }

    private fun getDownloadIfAvailable(contentId: String): Download? {
        // Keyed by content id; a null result sends create back to streaming the network URL.
        return KmkDownloadManager.getExoDownloadManager().downloadIndex.getDownload(contentId)
    }

    private fun createOfflineMediaSource(offlineItem: DownloadRequest): MediaSource {
        // Custom data is parsed only when the request has some, and a null or empty secret leaves
        // the DRM manager's secret unchanged; any secret is set before
        // getDrmSessionManagerForOffline is called below.
        if (offlineItem.data.isNotEmpty()) {
            val offlineData = offlineItem.data.toOfflineData()
            if (!offlineData.secret.isNullOrEmpty()) {
                drmManager.setSecret(offlineData.secret)
            }
        }

        // Reads go to the download cache first and reach the network through dataSourceFactory
        // only for data the cache lacks.
        return DownloadHelper.createMediaSource(
            offlineItem,
            CacheDataSource.Factory()
                .setCache(KmkDownloadManager.getCache())
                .setUpstreamDataSourceFactory(dataSourceFactory),
            drmManager.getDrmSessionManagerForOffline()
        )
    }

    private fun createContentMediaSource(contentUri: Uri): MediaSource {
        // The type is inferred from the URI path, e.g. ".mpd" gives DASH, ".m3u8" HLS, ".ism"
        // SmoothStreaming and ".mp4" TYPE_OTHER, which plays progressively; any other type is
        // logged and thrown, so create fails.
        return when (val type = Util.inferContentType(contentUri)) {
            C.TYPE_DASH -> dashMediaSource(dataSourceFactory, contentUri)
            C.TYPE_SS -> ssMediaSource(dataSourceFactory, contentUri)
            C.TYPE_HLS -> hlsMediaSource(dataSourceFactory, contentUri)
            C.TYPE_OTHER -> progressiveMediaSource(dataSourceFactory, contentUri)
            else -> {
                Logger.log("MEDIA_SOURCE", "Can not play unknown media type: $type")
                throw IllegalArgumentException("Unsupported content type: $type")
            }
        }
    }

    /**
     * Each of the four builders follows the same steps: make the format's factory, attach a DRM
     * provider only when one exists for this URI, then build from a MediaItem of the URI.
     */
    private fun dashMediaSource(
        dataSourceFactory: DataSource.Factory,
        contentUri: Uri
    ): DashMediaSource {
        val videoMediaSource = DashMediaSource.Factory(dataSourceFactory)
        getDrmSessionManagerProvider(contentUri)?.let { videoMediaSource.setDrmSessionManagerProvider(it) }
        return videoMediaSource.createMediaSource(MediaItem.fromUri(contentUri))
    }

    private fun ssMediaSource(
        dataSourceFactory: DataSource.Factory,
        contentUri: Uri
    ): SsMediaSource {
        val videoMediaSource = SsMediaSource.Factory(dataSourceFactory)
        getDrmSessionManagerProvider(contentUri)?.let { videoMediaSource.setDrmSessionManagerProvider(it) }
        return videoMediaSource.createMediaSource(MediaItem.fromUri(contentUri))
    }

    private fun hlsMediaSource(
        dataSourceFactory: DataSource.Factory,
        contentUri: Uri
    ): HlsMediaSource {
        val videoMediaSource = HlsMediaSource.Factory(dataSourceFactory)
        getDrmSessionManagerProvider(contentUri)?.let { videoMediaSource.setDrmSessionManagerProvider(it) }
        return videoMediaSource.createMediaSource(MediaItem.fromUri(contentUri))
    }

    private fun progressiveMediaSource(
        dataSourceFactory: DataSource.Factory,
        contentUri: Uri
    ): ProgressiveMediaSource {
        val videoMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
        getDrmSessionManagerProvider(contentUri)?.let { videoMediaSource.setDrmSessionManagerProvider(it) }
        return videoMediaSource.createMediaSource(MediaItem.fromUri(contentUri))
    }

    /**
     * The provider lambda ignores the MediaItem it is given and returns the same session manager
     * every time; null from the DRM manager means no provider is set.
     */
    private fun getDrmSessionManagerProvider(contentUri: Uri): DrmSessionManagerProvider? {
        return drmManager.getDrmSessionManager(contentUri)?.let { drmSessionManager ->
            DrmSessionManagerProvider { drmSessionManager }
        }
    }

    private fun wrapWithAdMediaSource(
        contentMediaSource: MediaSource,
        adsLoader: AdsLoader,
        adViewProvider: AdViewProvider,
        ad: Ad,
    ): MediaSource {
        val adTagUri = Uri.parse(ad.url)
        // Builds the media sources for the ad media named in the ad tag response.
        val defaultMediaSourceFactory = DefaultMediaSourceFactory(context)
        // The Ad object itself is passed as the ads id, which the AdsLoader uses to tell ad
        // playback sessions apart.
        val adMediaSource = AdsMediaSource(
            contentMediaSource,
            DataSpec(adTagUri),
            ad,
            defaultMediaSourceFactory,
            adsLoader,
            adViewProvider
        )
        return adMediaSource
    }
}
