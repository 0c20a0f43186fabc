/*
 * Wraps one content id as a download handle. State is read on demand from the manager wrapper, or
 * streamed from the event publisher filtered to this id, while pause, resume and remove go to the
 * handler by id. Beyond the id and URI the handle keeps no state, so two handles for one id report
 * the same download.
 */
package com.jalsafen.videoplayer2.download.internal

import android.net.Uri
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import io.reactivex.Observable

/** One download, by its content id. */
internal class KmkDownload private constructor(
    private val contentId: String,
    private val uri: Uri,
    private val downloadManager: DownloadManagerWrapper,
    private val downloadHandler: DownloadHandler,
    private val downloadEventPublisher: ExoDownloadEventPublisher,
) : KmkDownloadManager.Download {

    override fun getContentId(): String = contentId

    /**
     * A download the manager doesn't hold reports zeros with Status.UNKNOWN.
     */
    override fun currentState(): KmkDownloadManager.State =
        downloadManager.get(contentId)?.getKmkState() ?: KmkDownloadManager.State(0, 0, KmkDownloadManager.Status.UNKNOWN)

    /**
     * Only events whose request id equals this content id pass through.
     */
    override fun observeState(): Observable<KmkDownloadManager.State> = downloadEventPublisher.observe()
        .filter { it.download.request.id == contentId }
        .map { it.download.getKmkState() }

    override fun getUri(): Uri = uri

    override fun pause() {
        downloadHandler.stop(contentId)
    }

    /** Downloads it again: the request it was made with while the manager holds it, else one with the given quality, title and secret. */
    override fun resume(bandwidth: Int, title: String, secret: String) {
        // The bandwidth, title and secret matter only when the manager no longer holds the
        // download, and the empty callbacks ignore whether that new request succeeds or fails.
        downloadManager.get(contentId)?.let { downloadHandler.sendDownload(it.request) }
            ?: downloadHandler.download(KmkDownloadManager.Request(contentId, uri, bandwidth, title, secret), {}, {})
    }

    override fun remove() {
        downloadHandler.remove(contentId)
    }

    companion object {
        fun create(
            contentId: String,
            uri: Uri,
            downloadManager: DownloadManagerWrapper,
            downloadHandler: DownloadHandler,
            downloadEventPublisher: ExoDownloadEventPublisher,
        ): KmkDownloadManager.Download = KmkDownload(contentId, uri, downloadManager, downloadHandler, downloadEventPublisher)
    }
}
