/*
 * Turns download-manager callbacks into a shared Rx stream of added, changed and removed events. A
 * callback object forwards each manager notification into a PublishSubject. Changes are classified
 * by comparing the manager's current download count with the count remembered after the previous
 * event. observe() returns one shared Observable: subscribing to it attaches the callback to the
 * manager, and its final disposal detaches it. The remembered count is seeded at construction and
 * refreshed before every emission.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download
import com.jalsafen.videoplayer2.download.internal.ExoDownloadEventPublisher.Event.DownloadAdded
import com.jalsafen.videoplayer2.download.internal.ExoDownloadEventPublisher.Event.DownloadChanged
import com.jalsafen.videoplayer2.download.internal.ExoDownloadEventPublisher.Event.DownloadRemoved

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

internal class ExoDownloadEventPublisherImpl private constructor(
    private val downloadManager: DownloadManagerWrapper,
) : ExoDownloadEventPublisher {
    private val downloadCallback: DownloadManagerWrapper.Callback by lazy { createDownloadCallback() }
    private val downloadPublisher: PublishSubject<ExoDownloadEventPublisher.Event> by lazy {
        PublishSubject.create<ExoDownloadEventPublisher.Event>()
    }
    private val eventObserver: Observable<ExoDownloadEventPublisher.Event> by lazy { createEventObserver() }
    /**
     * Holds the getAll() size as of the last published event; only onChanged compares against it.
     */
    private var lastDownloadCount: Int = 0

    init {
        lastDownloadCount = getCurrentDownloadCount()
    }

    private fun createDownloadCallback(): DownloadManagerWrapper.Callback {
        return object : DownloadManagerWrapper.Callback {
            override fun onChanged(download: Download) {
                download?.let {
                    // A grown download count means this change is a newly added download
                    val event = if (lastDownloadCount < getCurrentDownloadCount()) {
                        DownloadAdded(it)
                    } else {
                        DownloadChanged(it)
                    }
                    invokeListener(event)
                }
            }

            override fun onRemoved(download: Download) {
                download?.let { invokeListener(DownloadRemoved(it)) }
            }
        }
    }

    /**
     * share() makes every subscriber use one upstream subscription, so the callback is added once
     * for the first subscriber and removed after the last one disposes; subscribeOn runs that
     * attachment on the main thread.
     */
    private fun createEventObserver(): Observable<ExoDownloadEventPublisher.Event> {
        // The manager callback is attached only when the chain is subscribed and detached when it
        // terminates or is disposed, so no events are published while nothing is subscribed.
        return downloadPublisher
            .doOnSubscribe {
                downloadManager.addCallback(downloadCallback)
            }
            .doFinally {
                downloadManager.removeCallback(downloadCallback)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .share()
    }

    private fun getCurrentDownloadCount(): Int {
        return downloadManager.getAll().size
    }

    /**
     * The count is refreshed before emitting so the next onChanged compares against the size after
     * this event; the PublishSubject drops events while nothing is subscribed and never replays
     * them.
     */
    private fun invokeListener(event: ExoDownloadEventPublisher.Event) {
        lastDownloadCount = getCurrentDownloadCount()
        downloadPublisher.onNext(event)
    }

    override fun observe(): Observable<ExoDownloadEventPublisher.Event> {
        return eventObserver
    }

    companion object {
        fun create(downloadManager: DownloadManagerWrapper): ExoDownloadEventPublisher {
            return ExoDownloadEventPublisherImpl(downloadManager)
        }
    }
}
