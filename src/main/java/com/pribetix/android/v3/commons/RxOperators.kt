package com.pribetix.android.v3.commons

import rx.Observable

/** Operators the screens' stores share. */
object RxOperators {
    /** A selected part of a state, passed on only when it changed. */
    @JvmStatic
    fun <T> stateOperator(): Observable.Transformer<T, T> = Observable.Transformer { it.distinctUntilChanged() }
}
