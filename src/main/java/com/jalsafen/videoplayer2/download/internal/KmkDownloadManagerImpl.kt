package com.jalsafen.videoplayer2.download.internal

import com.jalsafen.videoplayer2.download.KmkDownloadManager
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The download manager over ExoPlayer's: downloads go through the handler (and so the download
 * service), their list and changes come from the wrapper and the publisher.
 */
internal class KmkDownloadManagerImpl(
    private val downloadManager: DownloadManagerWrapper,
    private val downloadHandler: DownloadHandler,
    private val downloadEventPublisher: ExoDownloadEventPublisher,
) : KmkDownloadManager {

    /** The current downloads, then again after each change. */
    override fun observe(): Observable<List<KmkDownloadManager.Download>> =
        downloadEventPublisher.observe().map { getAll() }.startWith(Observable.fromCallable { getAll() })

    /** Completes once the request is prepared and handed to the download service. */
    override fun download(request: KmkDownloadManager.Request): Completable = Completable.create { emitter ->
        downloadHandler.download(request, emitter::onComplete, emitter::onError)
    }

    override fun getAll(): List<KmkDownloadManager.Download> =
        downloadManager.getAll().map { it.toKmkDownload(downloadManager, downloadHandler, downloadEventPublisher) }

    override fun get(contentId: String): KmkDownloadManager.Download? =
        downloadManager.get(contentId)?.toKmkDownload(downloadManager, downloadHandler, downloadEventPublisher)

    override fun removeAll() {
        downloadHandler.removeAll()
    }
}
