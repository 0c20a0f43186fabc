package com.pribetix.common.ui

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import schedulers.Scheduling

/**
 * A presenter bound to one view: its subscriptions run on [scheduling]'s threads and end when the
 * view is detached.
 */
abstract class ViewPresenter<V : Any>(private val scheduling: Scheduling) {
    private val disposables = CompositeDisposable()

    protected lateinit var view: V
        private set

    fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        disposables.clear()
    }

    protected fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(scheduling.background).observeOn(scheduling.main)

    protected fun <T : Any> safeSubscribe(observable: Observable<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit) {
        disposables.add(observable.subscribe({ onNext(it) }, { onError(it) }, { onComplete() }))
    }
}
