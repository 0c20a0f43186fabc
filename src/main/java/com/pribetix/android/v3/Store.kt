package com.pribetix.android.v3

import rx.Observable

/**
 * A store: the state, starting with [initial], changed by [reducer] with each value of the
 * [sources]. A source's error is handed to the reducer as a value (and ends only that source), so
 * one failed load leaves the others running.
 */
@Suppress("UNCHECKED_CAST")
fun <S> createStore(initial: S, sources: Array<out Observable<*>>, reducer: (S, Any) -> S): Observable<S> =
    Observable.merge(sources.map { source -> (source as Observable<Any>).onErrorReturn { it } })
        .scan(initial) { state, value -> reducer(state, value) }
