package com.pribetix.common.ui

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import schedulers.SchedulerProvider

/**
 * Base of the MVP presenters: holds the attached view, runs a stream's work on the provider's
 * background thread and its results on the main thread, and drops the streams with the view.
 */
abstract class ViewPresenter<V>(private val scheduling: SchedulerProvider) {
    private var attached: V? = null
    private val subscriptions = CompositeDisposable()

    protected val view: V
        get() = attached ?: throw IllegalStateException("no view attached")

    open fun attachView(view: V) {
        attached = view
    }

    open fun detachView() {
        subscriptions.clear()
        attached = null
    }

    protected fun <T : Any> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(scheduling.io()).observeOn(scheduling.mainThread())

    /** Results that arrive after the view went are dropped. */
    protected fun <T : Any> safeSubscribe(
        observable: Observable<T>,
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onComplete: () -> Unit = {}
    ) {
        subscriptions.add(observable.subscribe(
            { if (attached != null) onNext(it) },
            { if (attached != null) onError(it) },
            { if (attached != null) onComplete() }
        ))
    }
}
