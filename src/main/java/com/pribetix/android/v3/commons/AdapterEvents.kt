package com.pribetix.android.v3.commons

import rx.Observable

/** The taps on an adapter's items, as an RxJava 1 stream. */
object AdapterEvents {
    @JvmStatic
    fun <T> clicks(adapter: BeyondOmnipotenceAdapter<T>): Observable<BeyondOmnipotenceEvent<T>> = adapter.clicks
}
