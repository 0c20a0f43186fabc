package com.pribetix.android.adapter

import io.reactivex.Observable

/** The row events of a [MultiTypeAdapter] as a stream. */
object RxAdapterEvents {
    fun <T> toObservable(adapter: MultiTypeAdapter<T>): Observable<DataEvent<T>> = adapter.events.hide()
}
