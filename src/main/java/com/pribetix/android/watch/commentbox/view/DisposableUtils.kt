package com.pribetix.android.watch.commentbox.view

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Rx subscription helpers. */
object DisposableUtils {
    /** Keeps [disposable] in [disposables], so disposing them all ends it. */
    fun addDisposable(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }
}
