/*
 * Wraps an ImaAdsLoader as an ExoPlayer AdsLoader, forwarding the interface calls to it while
 * adding listener management and two watchdogs over the ad event stream. Starting delegates first,
 * then registers the error listener and the stored loaded listener on the inner IMA loader,
 * notifies the dispatcher of the request, and subscribes two Rx chains on
 * eventDispatcher.adsEventObserver. Each chain discards the current ad break and sends an error
 * event when ad playback looks stuck. All subscriptions share one CompositeDisposable: stop clears
 * it so a later start can reuse it, while release disposes it for good. The isStartCalled flag
 * keeps stop and release from touching listeners or the delegate before start has run.
 */
package com.jalsafen.videoplayer2.internal.ads.dfp

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.jalsafen.videoplayer2.internal.ads.AdLoadedCallbackDelegator
import com.jalsafen.videoplayer2.internal.ads.KmkAdsEventDispatcher
import com.jalsafen.videoplayer2.internal.ads.State
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Decorates the IMA loader. eventDispatcher is both the source of ad events for the watchdogs and
 * the registered ad error listener, and adLoadedCallback supplies the loaded listener and the ads
 * manager used to discard ad breaks.
 */
internal class DfpAdsLoader(
    private val adsLoader: ImaAdsLoader,
    internal val eventDispatcher: KmkAdsEventDispatcher,
    private val adLoadedCallback: AdLoadedCallbackDelegator
) : AdsLoader {

    /**
     * Holds both watchdog subscriptions and the pending timeout. clear() empties it for reuse, and
     * dispose() in release ends it; in RxJava, anything added to a disposed container is disposed
     * at once.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The pending timeout of the resume watchdog. It is lateinit, so reads are guarded by
     * isInitialized until the first pair containing ALL_ADS_COMPLETED arrives.
     */
    private lateinit var timerDisposable: Disposable
    /**
     * Created once and kept so the very same instance can be removed from the IMA loader later; a
     * newly created listener would not match on removal.
     */
    private var adsLoadedListener: com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener =
        adLoadedCallback.create()
    /**
     * Set at the end of start and not reset by stop.
     */
    private var isStartCalled = false

    companion object {
        /**
         * Length of the sliding window of AD_PROGRESS events that must all be equal before the ad
         * is discarded.
         */
        private const val NUMBER_OF_MAX_OCCURRENCES_AD_PROGRESS = 20
        /**
         * Seconds to wait, on the main thread, for CONTENT_RESUME_REQUESTED.
         */
        private const val WAIT_TIME_FOR_CONTENT_RESUME_REQUESTED = 2L
    }

    /**
     * Undoes start: releases the delegator's listener, unregisters both callbacks and disposes the
     * watchdogs while keeping the container usable.
     */
    private fun clear() {
        adLoadedCallback.releaseListener()
        removeAdsCallback()
        compositeDisposable.clear()
    }

    /**
     * Watches AD_PROGRESS events in the Started state.
     * If the last 20 distinct-from-previous events are all the same,
     * the ad is discarded and an ad error event is sent.
     */
    private fun observeAnomalyAdProgressNeverComplete() {
        val observeAnomalyAdProgressNeverComplete =
            eventDispatcher.adsEventObserver
                .filter { it.state == State.Started && it.type === AdEvent.AdEventType.AD_PROGRESS }
                .distinctUntilChanged { t1, t2 -> t1 != t2 }
                .buffer(NUMBER_OF_MAX_OCCURRENCES_AD_PROGRESS, 1)
                .filter { it.all { event -> event == it.last() } }
                .take(1)
                .subscribe(
                    {
                        discardAd()
                        KmkPlayerLogger.i("Ad progress never complete, continue to playing content")
                        eventDispatcher.sendErrorEvent(
                            -997,
                            "Ad progress never complete, continue to playing content"
                        )
                    },
                    { error ->
                        KmkPlayerLogger.i("observeAnomalyAdProgressNeverComplete : $error")
                    })
        compositeDisposable.add(observeAnomalyAdProgressNeverComplete)
    }

    /**
     * Watches pairs of consecutive ad event types that contain ALL_ADS_COMPLETED.
     *
     * 1. The pair also contains CONTENT_RESUME_REQUESTED:
     * a pending timeout, if any, is disposed.
     *
     * 2. The pair lacks CONTENT_RESUME_REQUESTED:
     * after the wait time the ad is discarded and an error event is dispatched.
     */
    private fun observeAnomalyContentResumeRequestedNotCalledAfterEventAdsCompleted() {
        // Wait time before content resume is treated as missing
        val timeout = Observable.timer(
            WAIT_TIME_FOR_CONTENT_RESUME_REQUESTED,
            TimeUnit.SECONDS,
            AndroidSchedulers.mainThread()
        )
        val observeAnomalyContentResumeNotCalledAfterAllAdCompleted =
            eventDispatcher.adsEventObserver
                .map { it -> it.type }
                // CONTENT_RESUME_REQUESTED should be called after ALL_ADS_COMPLETED
                .buffer(2, 1)
                .filter { it.contains(AdEvent.AdEventType.ALL_ADS_COMPLETED) }
                .subscribe({
                    // In that example the first pair starts the timer and the second cancels it,
                    // because CompositeDisposable.remove also disposes the removed item. A pair
                    // such as [ALL_ADS_COMPLETED, other] restarts the timer instead.
                    if (!it.contains(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED)) {
                        if (this::timerDisposable.isInitialized) {
                            // Drops any earlier timer before it is replaced, so only one timeout
                            // is pending at a time.
                            compositeDisposable.remove(timerDisposable)
                        }
                        timerDisposable = timeout
                            .subscribe {
                                discardAd()
                                KmkPlayerLogger.i("Content resume requested not triggered when all ad completed, continue to playing content")
                                eventDispatcher.sendErrorEvent(
                                    -998,
                                    "Content resume requested not triggered when all ad completed, continue to playing content"
                                )
                            }
                        compositeDisposable.add(timerDisposable)
                    } else if (this::timerDisposable.isInitialized) {
                        compositeDisposable.remove(timerDisposable)
                    }
                }, { error ->
                    KmkPlayerLogger.i("observeAnomalyContentResumeRequestedNotCalledAfterEventAdsCompleted : $error")
                })
        compositeDisposable.add(observeAnomalyContentResumeNotCalledAfterAllAdCompleted)
    }

    private fun registerAdsLoaderCallback() {
        // Removing first keeps a repeated start from registering the same listeners twice.
        removeAdsCallback()
        // When the IMA loader has no inner loader, nothing is registered.
        adsLoader.adsLoader?.apply {
            addAdErrorListener(eventDispatcher)
            // Added the stored listener (it added a new one each start while removing this one).
            addAdsLoadedListener(adsLoadedListener)
        }
    }

    private fun removeAdsCallback() {
        adsLoader.adsLoader?.apply {
            removeAdErrorListener(eventDispatcher)
            removeAdsLoadedListener(adsLoadedListener)
        }
    }

    fun discardAd() {
        // Does nothing when the delegator has no ads manager.
        adLoadedCallback.getAdsManager()?.discardAdBreak()
    }

    override fun release() {
        // Disposed unconditionally, so the watchdogs stop even if the delegate is not released.
        compositeDisposable.dispose()
        if (isStartCalled) {
            clear()
            adsLoader.release()
        }
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // The delegate starts before callbacks are registered and the watchdogs are subscribed.
        // isStartCalled is set only after every step returns without throwing.
        adsLoader.start(adsMediaSource, adTagDataSpec, adsId, adViewProvider, eventListener)
        registerAdsLoaderCallback()
        eventDispatcher.onDfpAdRequested()
        observeAnomalyAdProgressNeverComplete()
        observeAnomalyContentResumeRequestedNotCalledAfterEventAdsCompleted()
        isStartCalled = true
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        if (isStartCalled) {
            // Listeners and watchdogs are torn down before the delegate stops.
            clear()
            adsLoader.stop(adsMediaSource, eventListener)
        }
    }

    override fun handlePrepareComplete(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndex: Int
    ) {
        adsLoader.handlePrepareComplete(adsMediaSource, adGroupIndex, adIndex)
    }

    override fun handlePrepareError(
        adsMediaSource: AdsMediaSource,
        adGroupIndex: Int,
        adIndex: Int,
        exception: IOException
    ) {
        adsLoader.handlePrepareError(adsMediaSource, adGroupIndex, adIndex, exception)
    }

    override fun setPlayer(player: Player?) {
        adsLoader.setPlayer(player)
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        adsLoader.setSupportedContentTypes(*contentTypes)
    }
}
