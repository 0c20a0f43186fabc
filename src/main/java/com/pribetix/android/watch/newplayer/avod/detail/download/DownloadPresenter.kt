package com.pribetix.android.watch.newplayer.avod.detail.download

import android.net.Uri
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.pribetix.domain.entity.Video2
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Downloading a video for offline watching: only a signed-in subscriber may download; a DRM video
 * needs a device that supports it; the chosen quality must fit in the free storage.
 */
class DownloadPresenter(
    private val isLoggedIn: () -> Boolean,
    private val isSubscriber: () -> Boolean,
    private val isDrmSupported: () -> Boolean,
    private val freeBytes: () -> Long,
    private val downloads: () -> KmkDownloadManager,
) {
    private var view: DownloadView? = null
    private lateinit var video: Video2
    private val disposables = CompositeDisposable()

    fun attachView(view: DownloadView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun setVideo(video: Video2) {
        this.video = video
        disposables.clear()
        val download = downloads().get(video.id.toString())
        if (download == null) view?.showIdleState() else follow(download)
    }

    fun onDownloadClicked() {
        when {
            !isLoggedIn() -> view?.showLoginPrompt()
            !isSubscriber() -> view?.openProductCatalogue()
            video.isDrm && !isDrmSupported() -> view?.showDrmNotSupported()
            // a download of the video that failed: the button retries it
            downloads().get(video.id.toString())?.currentState()?.status == KmkDownloadManager.Status.FAILED -> view?.onRetryClicked()
            video.downloads.isEmpty() -> view?.showUnknownError()
            else -> view?.showQualityOptions(video.downloads.map { QualityOption("${it.quality}p", it.quality, it.url, it.size) })
        }
    }

    fun onQualitySelected(option: QualityOption) {
        if (option.size > freeBytes()) {
            view?.showInsufficientStorage(option.size)
            return
        }
        view?.showLoading()
        val request = KmkDownloadManager.Request(video.id.toString(), Uri.parse(option.url), option.quality, video.title, "")
        disposables.add(
            downloads().download(request)
                // the download service lists the download once it takes the request: wait for it there
                .andThen(Observable.interval(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .filter { downloads().get(video.id.toString()) != null }.take(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { downloads().get(video.id.toString())?.let { follow(it) } },
                    { view?.showDownloadError() },
                ),
        )
    }

    fun retryDownload() {
        val download = downloads().get(video.id.toString()) ?: return view?.showIdleState() ?: Unit
        download.resume(0, video.title, "")
        follow(download)
    }

    private fun follow(download: KmkDownloadManager.Download) {
        disposables.add(
            download.observeState()
                // the state is read on the main thread after the changes are followed, so a change
                // between the two is not missed
                .mergeWith(Observable.fromCallable { download.currentState() }.subscribeOn(AndroidSchedulers.mainThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { view?.showDownloadError() }),
        )
    }

    private fun show(state: KmkDownloadManager.State) {
        when (state.status) {
            KmkDownloadManager.Status.COMPLETED -> view?.showDownloadComplete()
            KmkDownloadManager.Status.FAILED -> view?.showDownloadError()
            KmkDownloadManager.Status.QUEUED, KmkDownloadManager.Status.DOWNLOADING, KmkDownloadManager.Status.RESTARTING ->
                view?.onDownloadProgress(state.percentDownloaded, video.id)
            else -> view?.showIdleState()
        }
    }
}
