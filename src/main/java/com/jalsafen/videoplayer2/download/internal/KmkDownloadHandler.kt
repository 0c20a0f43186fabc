/*
 * Turns a download request into an ExoPlayer DownloadRequest and passes download, remove,
 * remove-all and stop commands to the given KmkDownloadService class. download hands prepare
 * sendDownload as its callback. prepare builds a DownloadHelper that fits the URL's content type
 * and waits for it to load. It then applies track selections, packs the title and secret into the
 * request data, starts a license fetch and forwards the request. The single drmManager is shared
 * by every request and gets each request's secret before its helper is built.
 */
package com.jalsafen.videoplayer2.download.internal

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.KmkDownloadService
import com.jalsafen.videoplayer2.download.OfflineData
import com.jalsafen.videoplayer2.download.toByteArray
import com.jalsafen.videoplayer2.internal.drm.WelmelixDrmManager
import java.io.IOException

internal class KmkDownloadHandler private constructor(
    private val context: Context,
    private val serviceClazz: Class<out KmkDownloadService>
) : DownloadHandler {

    /**
     * Created once per handler, so every request this handler prepares reuses it; prepare
     * overwrites its secret on each call.
     */
    internal val drmManager: WelmelixDrmManager = WelmelixDrmManager.create(context)

    private fun getDownloadHelper(
        uri: Uri,
        dataSourceFactory: DataSource.Factory,
        rendererFactory: com.google.android.exoplayer2.RenderersFactory,
        drmSessionManager: DrmSessionManager?
    ): DownloadHelper {
        // The helper factory is chosen by the type inferred from the URI, e.g. a path ending in
        // .mpd becomes C.TYPE_DASH; any type not listed throws IllegalStateException.
        val mediaItem = MediaItem.fromUri(uri)
        val type = Util.inferContentType(uri)
        return when (type) {
            // Only the DASH branch receives the DRM session manager.
            C.TYPE_DASH -> DownloadHelper.forMediaItem(
                mediaItem,
                DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
                rendererFactory,
                dataSourceFactory,
                drmSessionManager
            )
            // Smooth Streaming and HLS use the context-based overload, so the drmSessionManager
            // argument is not used here.
            C.TYPE_SS, C.TYPE_HLS -> DownloadHelper.forMediaItem(context, mediaItem, rendererFactory, dataSourceFactory)
            // Was the literal 3, progressive media before ExoPlayer 2.14 and RTSP since then.
            C.TYPE_OTHER -> DownloadHelper.forMediaItem(context, mediaItem)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    private fun prepare(
        request: KmkDownloadManager.Request,
        onPrepare: (DownloadRequest) -> Unit,
        onCompleted: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        // Destructuring goes by the component order of Request, so reordering its properties
        // silently changes these values.
        val (id, url, trackSelection, title) = request
        val dataSourceFactory: DefaultDataSourceFactory = DataSourceFactory.createDefaultDataSourceFactory(context)
        val renderersFactory: com.google.android.exoplayer2.RenderersFactory =
            RenderersFactory.createDefaultRenderersFactory(context)
        // The secret is set before getDrmSessionManager is called on the next line, so the session
        // manager is requested after this request's secret is in place.
        drmManager.setSecret(request.secret)
        val downloadHelper = getDownloadHelper(url, dataSourceFactory, renderersFactory, drmManager.getDrmSessionManager(url))
        // Preparation is asynchronous, so the outcome reaches the caller only through these
        // callbacks.
        downloadHelper.prepare(object : DownloadHelper.Callback {
            // On failure onError fires and onCompleted never does; the helper is still released.
            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                onError(e)
                helper.release()
            }

            override fun onPrepared(helper: DownloadHelper) {
                val downloadHelperHolderImpl = DownloadHelperHolderImpl(downloadHelper)
                val trackSelectionProvider = TrackSelectionProvider(downloadHelperHolderImpl)
                trackSelectionProvider.addTrackSelection(trackSelection)
                trackSelectionProvider.addSubtitleTrack()
                val offlineData = OfflineData(title, request.secret)
                val data = offlineData.toByteArray()
                // The license fetch runs on a separate thread that is not awaited, so the download
                // request goes out whether or not it succeeds, and its errors never reach onError.
                Thread { drmManager.downloadLicense(url, request.secret) }.start()
                // id becomes the download's content id, which remove and stop later use; data
                // carries the serialized OfflineData.
                val downloadRequest = helper.getDownloadRequest(id, data)
                onPrepare(downloadRequest)
                // Signals that the request was handed to the service, not that the download has
                // finished.
                onCompleted()
                // Released only after getDownloadRequest, which needs the prepared helper.
                helper.release()
            }
        })
    }

    override fun sendDownload(request: DownloadRequest) {
        DownloadService.sendAddDownload(context, serviceClazz, request, /* foreground= */false)
    }

    override fun download(
        request: KmkDownloadManager.Request,
        onCompleted: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        prepare(request, this::sendDownload, onCompleted, onError)
    }

    override fun remove(contentId: String) {
        DownloadService.sendRemoveDownload(context, serviceClazz, contentId, false)
    }

    override fun removeAll() {
        DownloadService.sendRemoveAllDownloads(context, serviceClazz, /* foreground= */false)
    }

    override fun stop(contentId: String) {
        // The stop reason passed is the value of Download.STATE_STOPPED.
        DownloadService.sendSetStopReason(context, serviceClazz, contentId, Download.STATE_STOPPED, /* foreground= */false)
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get a handler.
         */
        fun create(context: Context, serviceClazz: Class<out KmkDownloadService>): DownloadHandler {
            return KmkDownloadHandler(context, serviceClazz)
        }
    }
}
