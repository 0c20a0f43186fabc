/*
 * Passes on the inner provider's network statuses only while the lifecycle is resumed, and
 * restarts the inner stream on each ON_RESUME event. The subject carries resume signals. The lazy
 * stream registers this object as a lifecycle observer on subscribe and removes it on dispose, and
 * observe() replays the latest status.
 */
package com.pribetix.platform.common.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import f10.NetworkStatus
import f10.NetworkStatusProvider

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LifecycleAwareNetworkStatusProvider(
    private val lifecycle: Lifecycle,
    private val inner: NetworkStatusProvider,
) : NetworkStatusProvider, LifecycleObserver {

    private val stateSubject: PublishSubject<Unit> = PublishSubject.create()

    private val stream: Observable<NetworkStatus> by lazy { createStatusStream() }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        stateSubject.onNext(Unit)
    }

    private fun createStatusStream(): Observable<NetworkStatus> {
        // switchMap drops the previous inner subscription on each resume, and distinctUntilChanged
        // comes after it, so a status equal to the last one emitted is not sent again after a
        // restart.
        return stateSubject
            .doOnSubscribe { lifecycle.addObserver(this) }
            .doOnDispose { lifecycle.removeObserver(this) }
            .switchMap { createInnerStatusStream() }
            .distinctUntilChanged()
            .retry(3)
    }

    private fun createInnerStatusStream(): Observable<NetworkStatus> {
        return inner.observe()
            .filter { isResumed() }
    }

    override fun observe(): Observable<NetworkStatus> {
        // Each call builds its own replay, so the last status is shared only among subscribers of
        // the same returned Observable.
        return stream.replay(1).refCount()
    }

    private fun isResumed(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
